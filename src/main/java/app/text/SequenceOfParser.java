package app.text;

import java.util.Vector;

/** Reads a SEQUENCE OF and collects the contents of its members. */
public class SequenceOfParser {
    public static void parse(DerReader reader, Vector values) {
        SetOfParser.parse(reader, 48, values);
    }
}
