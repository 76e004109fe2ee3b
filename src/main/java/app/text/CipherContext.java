package app.text;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/** The algorithm, provider, key and current cipher of a session. */
public class CipherContext {
    public final String algorithm;
    public Provider provider;
    public Key key;
    public Cipher cipher;

    public CipherContext(String algorithm, String providerName) {
        this.algorithm = algorithm;
        this.provider = Security.getProvider(providerName);
    }

    /** Takes the config's key; without a named provider, the first one with a cipher for the key's algorithm. */
    public void applyConfig(CipherConfig config) {
        key = config.key;
        if (provider == null) provider = Security.getProviders("Cipher." + key.getAlgorithm())[0];
    }

    public void reset() {
        cipher = null;
    }

    /** A digest's short name, such as SHA256, as the JCA names it (SHA-256); other names pass through. */
    public static String digestName(String name) {
        return name.replaceFirst("^SHA(?=\\d{1,3}(/|$))", "SHA-");
    }

    /** Wraps the key with one derived from the password: a random salt, then the key in AES key wrap. */
    public byte[] wrapKey(byte[] key, String password, boolean wide, boolean gov) throws LookupException {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        try {
            byte[] wrapped = passwordCipher(Cipher.WRAP_MODE, password, salt, wide, gov).wrap(new SecretKeySpec(key, "AES"));
            return ByteBuffer.allocate(salt.length + wrapped.length).put(salt).put(wrapped).array();
        } catch (GeneralSecurityException e) {
            throw new LookupException(e.getMessage());
        }
    }

    /** Whether the wrapped key is the given key under the password. */
    public boolean verifyKey(byte[] wrapped, String password, byte[] key, boolean wide, boolean gov) throws LookupException {
        try {
            Cipher c = passwordCipher(Cipher.UNWRAP_MODE, password, Arrays.copyOf(wrapped, 16), wide, gov);
            return MessageDigest.isEqual(key, c.unwrap(Arrays.copyOfRange(wrapped, 16, wrapped.length), "AES", Cipher.SECRET_KEY).getEncoded());
        } catch (InvalidKeyException e) {
            return false;
        } catch (GeneralSecurityException e) {
            throw new LookupException(e.getMessage());
        }
    }

    // wide: a 256-bit wrapping key, else 128; gov: HMAC-SHA256 in the derivation, else HMAC-SHA1
    private static Cipher passwordCipher(int mode, String password, byte[] salt, boolean wide, boolean gov) throws GeneralSecurityException {
        SecretKeyFactory f = SecretKeyFactory.getInstance(gov ? "PBKDF2WithHmacSHA256" : "PBKDF2WithHmacSHA1");
        byte[] kek = f.generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, wide ? 256 : 128)).getEncoded();
        Cipher c = Cipher.getInstance("AESWrap");
        c.init(mode, new SecretKeySpec(kek, "AES"));
        return c;
    }
}
