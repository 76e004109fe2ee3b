package app.text;

import java.math.BigInteger;
import java.util.ArrayDeque;
import java.util.Arrays;

/** Reads DER elements (one-byte tags, definite lengths) in order, entering and leaving constructed ones. */
public class DerReader {
    public final byte[] data;
    public int pos;
    private int end;
    private final ArrayDeque<Integer> ends = new ArrayDeque<>();

    public DerReader(byte[] data) {
        this.data = data;
        this.end = data.length;
    }

    public boolean hasMore() {
        return pos < end;
    }

    /** The tag of the next element, or -1 at the end of the current one. */
    public int peekTag() {
        return hasMore() ? data[pos] & 0xFF : -1;
    }

    /** Steps into the next element, which must have the given tag. */
    public void enter(int tag) {
        int length = header(tag);
        ends.push(end);
        end = pos + length;
    }

    /** Leaves the current element, skipping what is left of it. */
    public void exit() {
        pos = end;
        end = ends.pop();
    }

    /** Leaves the current element, which must have been read to its end. */
    public void endSequence() {
        if (hasMore()) throw new AppException(null, 446, "unread data at " + pos);
        exit();
    }

    public BigInteger readInteger() {
        int length = header(2);
        pos += length;
        return new BigInteger(Arrays.copyOfRange(data, pos - length, pos));
    }

    /** The content of the next element, whatever its tag. */
    public byte[] readValue() {
        int length = header(peekTag());
        pos += length;
        return Arrays.copyOfRange(data, pos - length, pos);
    }

    public void skip() {
        readValue();
    }

    // Reads the tag and length of the next element; leaves pos at its content.
    private int header(int tag) {
        if (peekTag() != tag) throw new AppException(null, 446, "expected tag " + tag + ", found " + peekTag());
        pos++;
        int length = data[pos++] & 0xFF;
        if (length > 0x7F) {
            int n = length & 0x7F;
            length = 0;
            while (n-- > 0) length = (length << 8) | (data[pos++] & 0xFF);
        }
        if (length > end - pos) throw new AppException(null, 446, "element overruns at " + pos);
        return length;
    }
}
