package app.text;

/** A value of bitCount bits, held in data, that writes itself to a {@link DataEncoder}. */
public abstract class BitValue {
    public int bitCount;
    public byte[] data;

    public abstract void writeTo(DataEncoder encoder);
}
