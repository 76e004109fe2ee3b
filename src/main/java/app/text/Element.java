package app.text;

/** A part decoded from bytes. */
public interface Element {
    /** Reads this element from the buffer at offset, with length bytes available; returns how many it took. */
    int decode(byte[] buffer, int offset, int length);
}
