/*
 * Decodes a DER-encoded certificate-like structure into a CertificateFields object and a trailing
 * signature part. decodeBody enters the outer tag, then reads the inner SEQUENCE's fields in a
 * fixed order, delegating sub-structures to the field parsers held by CertificateFields.
 * Afterwards it passes the trailer to SignatureParser.
 */
package app.text;

import format.TextFormat;

import java.util.Vector;

public class SequenceParser {
    /**
     * decodeBody writes into this same instance, so a second call overwrites choice, alternatives
     * and extensions.
     */
    public CertificateFields content;
    public SignatureParser trailer;

    public SequenceParser() {
        this.content = new CertificateFields();
        this.trailer = new SignatureParser();
    }

    /**
     * The reader must be positioned at an element carrying tag; the method leaves it after exiting
     * that element.
     */
    public void decodeBody(DerReader reader, int tag) {
        reader.enter(tag);
        CertificateFields certificateFields = this.content;
        reader.enter(48);
        // optional leading INTEGER
        if (reader.peekTag() == 2) {
            reader.readInteger();
        }
        int choiceTag = reader.peekTag();
        reader.enter(choiceTag);
        // context-specific [0] or [1] alternative
        if (choiceTag == 160) {
            ChoiceParser choiceParser = new ChoiceParser();
            certificateFields.choice = choiceParser;
            choiceParser.parse(reader, 48);
        } else if (choiceTag == 161) {
            certificateFields.alternatives = new Vector();
            SequenceOfParser.parse(reader, certificateFields.alternatives);
        } else {
            // Any tag other than 160 or 161 aborts with code 446, with the tag formatted into the
            // message.
            throw new AppException(null, 446, TextFormat.format(choiceTag, Messages.decode("", 1149, 31, 114), new StringBuilder()));
        }
        reader.exit();
        SequenceOfParser.parse(reader, certificateFields.entries);
        certificateFields.nameParser.parse(reader, 48);
        reader.readValue();
        certificateFields.validity.getClass();
        reader.enter(48);
        StringUtil.decode(reader.readValue());
        StringUtil.decode(reader.readValue());
        reader.endSequence();
        certificateFields.keyParser.parse(reader);
        // BIT STRING elements are skipped, SEQUENCE elements are collected
        while (reader.hasMore()) {
            int elementTag = reader.peekTag();
            if (elementTag != 3) {
                if (elementTag != 48) {
                    throw new AppException(null, 446, TextFormat.format(elementTag, Messages.decode("", 1180, 43, 70), new StringBuilder()));
                }
                // A new Vector is assigned for each SEQUENCE element, so only the last one's
                // contents remain.
                SetOfParser.parse(reader, 48, certificateFields.extensions = new Vector<>());
            } else {
                reader.skip();
            }
        }
        reader.endSequence();
        this.trailer.parse(reader, 48);
        // One element following the signature sequence is skipped before the outer element is
        // exited.
        reader.skip();
        reader.exit();
    }
}
