package app.text;

/** A message digest that is fed in parts and read when finished. */
public interface Digest {
    Object clone();

    byte[] getDigest();

    void setAlgorithm(String algorithm);

    void update(byte[] buffer, int offset, int len, boolean finish);

    void reset();
}
