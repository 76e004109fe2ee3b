package app.text;

/** An element of one byte. */
public class DefaultElement implements Element {
    public int value;

    @Override
    public int decode(byte[] buffer, int offset, int length) {
        value = buffer[offset] & 0xFF;
        return 1;
    }
}
