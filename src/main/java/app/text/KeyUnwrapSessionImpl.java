package app.text;

import java.security.spec.MGF1ParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

public class KeyUnwrapSessionImpl implements CipherSession
{
    @Override
    public CipherConfig getConfig() { return this.config; }

    @Override
    public void setConfig(CipherConfig config)
    {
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

            if ( !ctx.algorithm.equals( Strings.decode( "", 844, 3, 27 ) ) )
            {
                throw new LookupException( Strings.decode( "", 847, 25, 31 ) );
            }

            byte[] secret = null;

            if ( useOAEP )
            {
                try
                {
                    final String transform = Strings.decode( "", 872, 17, 121 ) + mgf1Algo + Strings.decode( "", 889, 14, 98 );

                    // Create the cipher if we need to
                    if ( ctx.cipher == null || !transform.equals( ctx.cipher.getAlgorithm() ) )
                    {
                        ctx.cipher = Cipher.getInstance( transform, ctx.provider );
                    }

                    // Initialise the cipher
                    if ( padAlgo == null )
                    {
                        ctx.cipher.init( Cipher.UNWRAP_MODE, ctx.key );
                    }
                    else
                    {
                        final OAEPParameterSpec oaepSpec = new OAEPParameterSpec(
                            CipherContext.digestName( padAlgo.toString() ),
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
                    throw new LookupException( e.getMessage() );
                }
            }
            else
            {
                try
                {
                    if ( ctx.cipher == null )
                    {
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
            throw rethrow$( undeclared );
        }
    }

    @Override
    public void reset()
    {
        this.context.reset();
    }

    public CipherContext context = null;
    public CipherConfig config = new CipherConfig();
    public String providerName = "";
}
