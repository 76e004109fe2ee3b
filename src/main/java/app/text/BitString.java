/*
 * Holds raw bit data with a default width of 3 bits; writing checks the data and then passes it
 * with that width to the encoder.
 */
package app.text;

public class BitString extends BitValue {
    public BitString() {
        bitCount = 3;
    }

    @Override
    public void writeTo(DataEncoder encoder) {
        byte[] bs = data;
        // Fails with code 445 when there is no data or the first byte exceeds 7, the largest value
        // 3 bits hold.
        if ((bs == null || bs.length == 0) || bs[0] > 7) {
            throw new AppException(null, 445, Messages.get("", 370, 15, 0));
        }
        encoder.writeBits(bs, bitCount);
    }

    public BitString(byte[] bs) {
        bitCount = 3;
        data = bs;
    }

}
