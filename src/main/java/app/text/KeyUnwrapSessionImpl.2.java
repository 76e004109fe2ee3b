package app.text;

import java.security.spec.MGF1ParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

/*
 * A session for wrapping keys using a wrapping key.
 */
public class KeyUnwrapSessionImpl implements CipherSession {

	/*
	 * The context.
	 */
	public CipherContext	context	= null;

	/**
	 * Wrap a key in this session.
	 */
	@Override
	public byte[] wrapKey(byte[] key, boolean longKey,byte[] label,
		String hash,String mgf) throws LookupException {
		if (!context.algorithm.equals(Strings.text("",
				754, 3, 53))) {
			throw new LookupException(Strings.text("",
				757, 25, 7));
		}
		if (longKey) {
			try {
				String type = Strings.text("",
					782, 17, 110)+mgf+
					Strings.text("",
					799, 14, 66);
				if (context.cipher == null ||
						!type.equals(context.cipher.getAlgorithm())) {
					context.cipher = Cipher.getInstance(type,context.provider);
				}
				if (hash == null) {
					context.cipher.init(Cipher.WRAP_MODE,context.key);
				} else {
					context.cipher.init(Cipher.WRAP_MODE,context.key,
						new OAEPParameterSpec(
							CipherContext.toDigestName(hash.toString())
							,Strings.text("",
							813, 4, 103),
							new MGF1ParameterSpec(
								CipherContext.toDigestName(mgf)),
						new PSource.PSpecified(label)));
				}
				SecretKeySpec sks = new SecretKeySpec(key,
					Strings.text("",
					817, 3, 119));
				return context.cipher.wrap(sks);
			} catch (Exception e) {
				throw new LookupException(e.getMessage());
			}
		} else {
			try {
				if (context.cipher == null) {
					context.cipher = Cipher.getInstance
						(Strings.text("",
						820, 21, 32),
						context.provider);
				}
				context.cipher.init(Cipher.WRAP_MODE,context.key);
				SecretKeySpec sks = new SecretKeySpec(key,
					Strings.text("",
					841, 3, 53));
				return context.cipher.wrap(sks);
			} catch (Exception e) {
				throw new LookupException(e.getMessage());
			}
		}
	}

	/**
	 * Wrap a key in this session.
	 */
	@Override
	public byte[] wrapKey(byte[] key,String secret,boolean wide,String hash,
			int iterations,boolean gov) throws LookupException {
		return context.wrapKey(key,secret,wide,gov);
	}

	/**
	 * Verify a key in this session.
	 */
	@Override
	public boolean verifyKey(byte[] key,byte[] test,String secret,boolean wide,
			String hash,int iterations,boolean gov) throws LookupException {
		return context.verifyKey(test,secret,key,wide,gov);
	}

	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
