/*
 * Checks that ByteDecoder, given start 1 and 2, turns the two bytes from index 1 into two
 * elements, and reads (byte) 200 as 200 rather than as a negative number.
 */
package app.text;

import static org.junit.Assert.*;

import org.junit.Test;

public class ByteDecoderTest {
    @Test
    public void decodesRangeIntoElements() {
        ByteDecoder decoder = new ByteDecoder(new byte[] {9, 1, (byte) 200, 9}, 1, 2);
        assertEquals(2, decoder.elements.size());
        assertEquals(1, ((DefaultElement) decoder.elements.get(0)).value);
        assertEquals(200, ((DefaultElement) decoder.elements.get(1)).value);
    }
}
