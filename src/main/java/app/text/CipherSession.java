package app.text;

/** A session that wraps and unwraps secret keys with its context's key, or with a password. */
public interface CipherSession {
    CipherConfig getConfig();

    void setConfig(CipherConfig config);

    byte[] wrapKey(byte[] key, boolean useOAEP, byte[] label, String hash, String mgf) throws LookupException;

    byte[] unwrapKey(byte[] key, boolean useOAEP, byte[] param, String padAlgo, String mgf1Algo) throws LookupException;

    byte[] wrapKey(byte[] key, String secret, boolean wide, String hash, int iterations, boolean gov) throws LookupException;

    boolean verifyKey(byte[] key, byte[] test, String secret, boolean wide, String hash, int iterations, boolean gov) throws LookupException;

    void reset();
}
