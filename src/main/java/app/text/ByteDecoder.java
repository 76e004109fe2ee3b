/*
 * Decodes byte arrays into DefaultElement instances, decoding immediately when constructed with a
 * buffer.
 */
package app.text;

public class ByteDecoder extends BaseDecoder {

    @Override
    public Element newElement() {
        return new DefaultElement();
    }

    public ByteDecoder() {
    }

    public ByteDecoder(byte[] buffer, int offset, int length) {
        this();
        decode(buffer, offset, length);
    }

    public ByteDecoder(byte[] buffer) {
        // Covers the whole array, starting at index zero.
        this(buffer, 0, buffer.length);
    }
}
