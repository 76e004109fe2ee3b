package app.text;

import java.util.Vector;

/** Reads an element of the given tag (a SET or SEQUENCE) and collects the contents of its members. */
public class SetOfParser {
    public static void parse(DerReader reader, int tag, Vector values) {
        reader.enter(tag);
        while (reader.hasMore()) values.add(reader.readValue());
        reader.exit();
    }
}
