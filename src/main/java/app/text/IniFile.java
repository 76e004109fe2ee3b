package app.text;

import java.util.Vector;

/**
 * Data container for the contents of an initialization file.
 */
public class IniFile {

    public boolean modified = false;

    public String comment = "";

    public String filename = "";

    public Vector<Setting> sections = new Vector<Setting>();
    public Vector<String> lines = new Vector<String>();
    public Vector<Include> includes = new Vector<Include>();

    /**
     * Return setting values for given name, e.g. section name.
     * @param name Name of Setting.
     * @return Vector<String> Values of Setting.
     */
    public Vector<String > getValues(String name)
    {
        for (int i=0; i<this.sections.size(); i++)
            if (StringUtil.matches(name, this.sections.get(i).name))
                return this.sections.get(i).values;
        return new Vector<String>();
    }

    public final String[] parseLine(String line)
    {
        // read a line to key (1st String) and value (2nd String)
        char[] trimCarryOvers = new char[] {' ', '\t'};
        int n = line.indexOf("=");
        if (n<0) throw new AppException(null, 202,
                Messages.get("", 96, 26, 36)+line);
        String[] kv = new String[] {
                StringUtil.trim(line.substring(0, n), trimCarryOvers),
                StringUtil.trim(line.substring(n+1), trimCarryOvers)};
        // remove in-line comment
        for (int i=0; i<kv[1].length(); i++)
            if (kv[1].charAt(i) == '#' || kv[1].charAt(i) == ';') {
                kv[1] = StringUtil.trim(kv[1].substring(0, i), trimCarryOvers);
                break;
            }
        return kv;
    }

}
