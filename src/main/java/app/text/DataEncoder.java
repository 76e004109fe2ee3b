package app.text;

import java.util.Arrays;

/** Writes bits, high bit first, packed into the bytes of the stream; a last partial byte is padded with zeros. */
public class DataEncoder extends DataStream {
    public int pending;
    public int pendingBits;

    /** Writes the low count bits of bits, read as a number whose high byte comes first. */
    public void writeBits(byte[] bits, int count) {
        for (int i = count - 1; i >= 0; i--) {
            pending = pending << 1 | (bits[bits.length - 1 - i / 8] >> (i % 8)) & 1;
            if (++pendingBits == 8) {
                writeByte((byte) pending);
                pending = pendingBits = 0;
            }
        }
    }

    @Override
    public byte[] toByteArray() {
        byte[] bytes = super.toByteArray();
        if (pendingBits == 0) return bytes;
        bytes = Arrays.copyOf(bytes, bytes.length + 1);
        bytes[bytes.length - 1] = (byte) (pending << (8 - pendingBits));
        return bytes;
    }
}
