/*
 * Checks that KeyUnwrapSessionImpl wraps a 16-byte secret with an RSA public key and unwraps it
 * with the private key. One test passes an OAEP transformation by name, and another sets a PKCS#1
 * cipher on the session's context. A password-based wrap must verify with the same password and
 * fail with another.
 */
package app.text;

import static org.junit.Assert.*;

import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import javax.crypto.Cipher;
import org.junit.Test;

public class KeyUnwrapSessionImplTest {
    /**
     * One key pair is made when the class loads and shared by every test; failures become an Error
     * because a static initializer cannot throw a checked exception.
     */
    static final KeyPair PAIR;
    static {
        try { PAIR = KeyPairGenerator.getInstance("RSA").generateKeyPair(); } catch (Exception e) { throw new Error(e); }
    }
    final byte[] secret = "0123456789abcdef".getBytes();
    final KeyUnwrapSessionImpl session = new KeyUnwrapSessionImpl();

    /**
     * Each call installs a new config holding only the given key, which is how a test switches
     * from the public key to the private one.
     */
    void use(Key key) {
        CipherConfig config = new CipherConfig();
        config.key = key;
        session.setConfig(config);
    }

    @Test
    public void wrapAndUnwrapWithOaep() throws Exception {
        String transform = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding";
        use(PAIR.getPublic());
        byte[] wrapped = session.wrapKey(secret, true, null, null, transform);
        use(PAIR.getPrivate());
        assertArrayEquals(secret, session.unwrapKey(wrapped, true, null, null, transform));
    }

    @Test
    public void wrapAndUnwrapWithPkcs1() throws Exception {
        use(PAIR.getPublic());
        // With no transformation argument, the cipher is placed on the context directly, and a
        // fresh instance is placed again before unwrapping.
        session.context.cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        byte[] wrapped = session.wrapKey(secret, false, null, null, null);
        use(PAIR.getPrivate());
        session.context.cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        assertArrayEquals(secret, session.unwrapKey(wrapped, false, null, null, null));
    }

    @Test
    public void passwordWrapAndVerify() throws Exception {
        use(PAIR.getPublic());
        // The same public key is used to wrap and to verify; only the password differs between the
        // two checks.
        byte[] wrapped = session.wrapKey(secret, "pw", true, null, 0, true);
        assertTrue(session.verifyKey(secret, wrapped, "pw", true, null, 0, true));
        assertFalse(session.verifyKey(secret, wrapped, "other", true, null, 0, true));
    }
}
