/*
 * Checks that DigestAdapter, fed "abc" in two parts, matches the SHA-256 from MessageDigest. A
 * clone taken after the first part must finish on its own to the same digest, and after reset the
 * digest is empty until data is fed again.
 */
package app.text;

import static org.junit.Assert.*;

import java.security.MessageDigest;
import org.junit.Test;

public class DigestAdapterTest {
    @Test
    public void digestCloneAndReset() throws Exception {
        byte[] abc = "abc".getBytes();
        byte[] expected = MessageDigest.getInstance("SHA-256").digest(abc);
        DigestAdapter d = new DigestAdapter();
        d.setAlgorithm("SHA-256");
        d.update(abc, 0, 1, false);
        DigestAdapter copy = (DigestAdapter) d.clone();
        d.update(abc, 1, 2, true);
        assertArrayEquals(expected, d.getDigest());
        copy.update(abc, 1, 2, true);
        assertArrayEquals(expected, copy.getDigest());
        d.reset();
        assertEquals(0, d.getDigest().length);
        d.update(abc, 0, 3, true);
        assertArrayEquals(expected, d.getDigest());
    }
}
