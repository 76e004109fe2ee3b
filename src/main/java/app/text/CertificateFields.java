package app.text;

import java.util.Vector;

/** What SequenceParser reads from a certificate-like structure, with the parsers of its parts. */
public class CertificateFields {
    public ChoiceParser choice;
    public Vector alternatives;
    public final Vector entries = new Vector();
    public final ChoiceParser nameParser = new ChoiceParser();
    public final Vector<String> validity = new Vector<>();
    public final SignatureParser keyParser = new SignatureParser();
    public Vector extensions;
}
