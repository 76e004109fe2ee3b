package app.text;

import java.util.Vector;

/** Reads a structure such as an algorithm identifier or a public key info: the contents of its members. */
public class SignatureParser {
    public final Vector<byte[]> values = new Vector<>();

    public void parse(DerReader reader, int tag) {
        SetOfParser.parse(reader, tag, values);
    }

    public void parse(DerReader reader) {
        parse(reader, 48);
    }
}
