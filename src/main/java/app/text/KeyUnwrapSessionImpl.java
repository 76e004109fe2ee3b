/*
 * Wraps and unwraps secret keys with the wrapping key held in a shared CipherContext, using either
 * an OAEP transformation built around the caller's MGF1 digest or a fixed non-OAEP transformation.
 * setConfig must run first: it builds the context from providerName and applies the configuration,
 * and every later call reads that context. The cipher is cached in the context between calls and
 * is re-initialised on each wrap or unwrap. Failures surface as LookupException, and unwrapKey
 * also passes any other throwable through unchecked.
 */
package app.text;

import java.security.spec.MGF1ParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

/*
 * A session for wrapping keys using a wrapping key.
 */
public class KeyUnwrapSessionImpl implements CipherSession
{
    @Override
    public CipherConfig getConfig() { return this.config; }

    @Override
    public void setConfig(CipherConfig config)
    {
        // A fresh context replaces any earlier one, so a cached cipher is dropped; providerName is
        // read here, so it must be set before this call.
        this.context = new CipherContext( Strings.decode( "", 0, 3, 45 ), this.providerName );
        this.context.applyConfig( config );
        this.config = config;
    }

    @Override
    public byte[] unwrapKey(byte[] key, boolean useOAEP, byte[] param, String padAlgo, String mgf1Algo)
    {
        // Any throwable is passed on unchecked
        try
        {
            CipherContext ctx = this.context;

            // Only one context algorithm is accepted for unwrapping; any other algorithm fails
            // with LookupException before any cipher work.
            if ( !ctx.algorithm.equals( Strings.decode( "", 844, 3, 27 ) ) )
            {
                throw new LookupException( Strings.decode( "", 847, 25, 31 ) );
            }

            byte[] secret = null;

            if ( useOAEP )
            {
                try
                {
                    // The transformation is assembled around mgf1Algo, so different MGF1 digests
                    // produce different strings and cannot share one cached cipher.
                    final String transform = Strings.decode( "", 872, 17, 121 ) + mgf1Algo + Strings.decode( "", 889, 14, 98 );

                    // Create the cipher if we need to
                    if ( ctx.cipher == null || !transform.equals( ctx.cipher.getAlgorithm() ) )
                    {
                        // The cached cipher is rebuilt only when none exists or its algorithm
                        // differs from the transformation needed now; otherwise the same instance
                        // is re-initialised.
                        ctx.cipher = Cipher.getInstance( transform, ctx.provider );
                    }

                    // Initialise the cipher
                    if ( padAlgo == null )
                    {
                        // With no padding digest given, no OAEPParameterSpec is passed, so the
                        // cipher falls back to its own OAEP defaults and param is ignored.
                        ctx.cipher.init( Cipher.UNWRAP_MODE, ctx.key );
                    }
                    else
                    {
                        // Both digest names are mapped through CipherContext.digestName, and param
                        // becomes the OAEP label through PSource.PSpecified.
                        final OAEPParameterSpec oaepSpec = new OAEPParameterSpec(
                            CipherContext.digestName( padAlgo ),
                            Strings.decode( "", 903, 4, 120 ),
                            new MGF1ParameterSpec( CipherContext.digestName( mgf1Algo ) ),
                            new PSource.PSpecified( param ) );

                        ctx.cipher.init( Cipher.UNWRAP_MODE, ctx.key, oaepSpec );
                    }

                    // Unwrap
                    secret = ctx.cipher.unwrap( key, Strings.decode( "", 907, 3, 124 ), Cipher.SECRET_KEY ).getEncoded();
                }
                catch ( Exception e )
                {
                    // Any failure in this branch is turned into a LookupException that carries
                    // only the original message.
                    throw new LookupException( e.getMessage() );
                }
            }
            else
            {
                try
                {
                    if ( ctx.cipher == null )
                    {
                        // Unlike the OAEP branch, an existing cipher is reused here without
                        // checking its transformation.
                        ctx.cipher = Cipher.getInstance( Strings.decode( "", 910, 21, 80 ), ctx.provider );
                    }

                    ctx.cipher.init( Cipher.UNWRAP_MODE, ctx.key );

                    secret = ctx.cipher.unwrap( key, Strings.decode( "", 931, 3, 118 ), Cipher.SECRET_KEY ).getEncoded();
                }
                catch ( Exception e )
                {
                    throw new LookupException( e.getMessage() );
                }
            }

            return secret;
        }
        catch ( Throwable undeclared )
        {
            // rethrow lets any throwable, checked or not, leave this method even though the method
            // declares none.
            throw rethrow( undeclared );
        }
    }

    @Override
    public void reset()
    {
        this.context.reset();
    }

    /**
     * Stays null until setConfig runs, so every other method depends on setConfig having been
     * called first.
     */
    public CipherContext context = null;
    public CipherConfig config = new CipherConfig();
    public String providerName = "";

	/**
	 * Wrap a key in this session.
	 */
	@Override
	public byte[] wrapKey(byte[] key, boolean useOAEP,byte[] label,
		String hash,String mgf) throws LookupException {
		// Applies the same algorithm gate as unwrapKey, rejecting any other context algorithm with
		// LookupException.
		if (!context.algorithm.equals(Strings.text("",
				754, 3, 53))) {
			throw new LookupException(Strings.text("",
				757, 25, 7));
		}
		if (useOAEP) {
			try {
				String transform = Strings.text("",
					782, 17, 110)+mgf+
					Strings.text("",
					799, 14, 66);
				if (context.cipher == null ||
						!transform.equals(context.cipher.getAlgorithm())) {
					context.cipher = Cipher.getInstance(transform,context.provider);
				}
				if (hash == null) {
					context.cipher.init(Cipher.WRAP_MODE,context.key);
				} else {
					context.cipher.init(Cipher.WRAP_MODE,context.key,
						new OAEPParameterSpec(
							CipherContext.digestName(hash)
							,Strings.text("",
							813, 4, 103),
							new MGF1ParameterSpec(
								CipherContext.digestName(mgf)),
						new PSource.PSpecified(label)));
				}
				// The raw key bytes are wrapped as a SecretKeySpec under a fixed algorithm name so
				// that Cipher.wrap can accept them.
				SecretKeySpec keySpec = new SecretKeySpec(key,
					Strings.text("",
					817, 3, 119));
				return context.cipher.wrap(keySpec);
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
				SecretKeySpec keySpec = new SecretKeySpec(key,
					Strings.text("",
					841, 3, 53));
				return context.cipher.wrap(keySpec);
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
		// The hash and iterations arguments are not forwarded; only key, secret, wide and gov
		// reach the context.
		return context.wrapKey(key,secret,wide,gov);
	}

	/**
	 * Verify a key in this session.
	 */
	@Override
	public boolean verifyKey(byte[] key,byte[] test,String secret,boolean wide,
			String hash,int iterations,boolean gov) throws LookupException {
		// The context takes test first and key third, which is the reverse of this method's
		// parameter order.
		return context.verifyKey(test,secret,key,wide,gov);
	}

	/**
	 * Because of type erasure, the cast to T is unchecked at runtime, so a checked exception is
	 * thrown without being declared; the RuntimeException return type lets callers write throw
	 * rethrow(...).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
