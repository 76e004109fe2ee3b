package app.text;

import java.util.Vector;

/** A named setting of an {@link IniFile}, such as a section, with its values. */
public class Setting {
    public String name;
    public Vector<String> values = new Vector<String>();
}
