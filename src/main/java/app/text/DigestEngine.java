/*
 * Wraps a MessageDigest, and init must run before update or finish because core stays null until
 * then.
 */
package app.text;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

/** Runs a java.security.MessageDigest of the given algorithm, from the given provider or the default one. */
public class DigestEngine implements Cloneable {
    public final String algorithm;
    public final String provider;
    public MessageDigest core;
    public byte[] digest;

    public DigestEngine(String algorithm, String provider) {
        this.algorithm = algorithm;
        this.provider = provider;
    }

    public void init() {
        try {
            // Lookup failures become an unchecked AppException with code 0.
            core = provider == null ? MessageDigest.getInstance(algorithm) : MessageDigest.getInstance(algorithm, provider);
        } catch (GeneralSecurityException e) {
            throw new AppException(e, AppException.describe(e));
        }
    }

    public void update(byte[] buffer, int offset, int len) {
        core.update(buffer, offset, len);
    }

    public byte[] finish() {
        // MessageDigest.digest also resets core, so the engine can hash again.
        return core.digest();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        DigestEngine copy = (DigestEngine) super.clone();
        // super.clone copies only the reference, so core is cloned to keep the two digests from
        // sharing state.
        copy.core = (MessageDigest) core.clone();
        return copy;
    }
}
