package app.text;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Bytes of the records: written to a buffer, or read from the bytes given. A long is written in
 * 8 bytes, high byte first; its variable-length form takes 7 bits a byte, low bits first, the high
 * bit set on every byte but the last.
 */
public class DataStream {
    public final ByteArrayOutputStream out = new ByteArrayOutputStream();
    public ByteBuffer in;

    public DataStream() {
    }

    public DataStream(byte[] bytes) {
        in = ByteBuffer.wrap(bytes);
    }

    public void writeByte(byte b) {
        out.write(b);
    }

    public void writeBytes(byte[] bytes) {
        out.write(bytes, 0, bytes.length);
    }

    public void writeLong(long value) {
        for (int shift = 56; shift >= 0; shift -= 8) out.write((int) (value >>> shift));
    }

    public void writeVarLong(long value) {
        for (; (value & ~0x7FL) != 0; value >>>= 7) out.write((int) (value & 0x7F) | 0x80);
        out.write((int) value);
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }

    public long readLong() {
        return in.getLong();
    }

    public long readVarLong() {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = in.get();
            value |= (long) (b & 0x7F) << shift;
            if (b >= 0) return value;
        }
    }

    public byte[] readBytes(int length) {
        byte[] bytes = new byte[length];
        in.get(bytes);
        return bytes;
    }

    public byte[] readRemainingBytes() {
        return readBytes(in.remaining());
    }
}
