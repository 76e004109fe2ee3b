/*
 * Builds a small certificate-shaped structure from tagged elements. It checks that SequenceParser
 * reads the fields into CertificateFields and its trailer and leaves the reader empty. A wrong tag
 * in the choice slot or the last slot must be rejected with code 446.
 */
package app.text;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import org.junit.Test;

public class SequenceParserTest {
    /**
     * Each element is one tag byte, one length byte, then the joined parts; the largest element,
     * the whole certificate, is 111 bytes, so every length fits in that byte.
     */
    static byte[] t(int tag, byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.writeBytes(p);
        ByteArrayOutputStream el = new ByteArrayOutputStream();
        el.write(tag);
        el.write(out.size());
        el.writeBytes(out.toByteArray());
        return el.toByteArray();
    }

    static byte[] s(int tag, String text) {
        return t(tag, text.getBytes());
    }

    /**
     * choiceTag goes on the element wrapping the issuer sequence and lastTag on the element
     * wrapping the final string, so a test can make either one wrong on its own.
     */
    static byte[] certificate(int choiceTag, int lastTag) {
        byte[] tbs = t(48, t(2, new byte[] {1}),
            t(choiceTag, t(48, s(4, "issuer"))),
            t(48, t(2, new byte[] {5})),
            t(48, s(19, "name")),
            t(2, new byte[] {7}),
            t(48, s(23, "240101000000Z"), s(23, "250101000000Z")),
            t(48, t(48, s(6, "alg")), s(3, "key")),
            s(3, "uid"),
            t(lastTag, s(4, "ext")));
        return t(48, tbs, t(48, s(6, "sig")), s(3, "signature"));
    }

    @Test
    public void parsesCertificateFields() {
        SequenceParser parser = new SequenceParser();
        DerReader reader = new DerReader(certificate(160, 48));
        parser.decodeBody(reader, 48);
        assertFalse(reader.hasMore());
        CertificateFields f = parser.content;
        assertEquals("issuer", new String(f.choice.values.get(0)));
        assertEquals(1, f.entries.size());
        assertEquals("name", new String(f.nameParser.values.get(0)));
        assertEquals(2, f.keyParser.values.size());
        assertEquals("ext", new String((byte[]) f.extensions.get(0)));
        assertEquals("sig", new String(parser.trailer.values.get(0)));
    }

    @Test
    public void badChoiceOrElementTag() {
        // Each case keeps one of the two slots valid, 162 in the choice slot with 48 last, then
        // 160 with 2 last, and both are expected to fail.
        for (byte[] der : new byte[][] {certificate(162, 48), certificate(160, 2)}) {
            try {
                new SequenceParser().decodeBody(new DerReader(der), 48);
                fail();
            } catch (AppException e) {
                assertEquals(446, e.code);
            }
        }
    }
}
