package app.text;

import com.google.android.gms.internal.mlkit_common.a_2;

public abstract class Resolver {
	/**
	 * Shared by every caller and replaced wholesale by setInstance, so code holding an earlier
	 * reference keeps using the old resolver.
	 */
	public static Resolver instance = new DefaultResolver();
	
	// Accepts either a Resolver or a source name; an empty or default name restores the default resolver.
	public static void setInstance(Object o) {
		// Any other argument, including null, falls through both branches and leaves the current
		// instance unchanged.
		if(o instanceof Resolver)
			instance = (Resolver)o;
		else if(o instanceof String) {
			String fname = (String)o;
			
			if ((fname != null) && (fname.length() != 0) &&
					!StringUtil.matches(fname, DefaultResolver.pattern)) {
				
				// If construction throws, instance keeps its previous value and the cause is
				// rethrown wrapped in an AppException with code 202.
				try { instance = new PropertyResolver(fname); }
    			catch (Exception e) {
    				throw new AppException(e, 202, a_2.p(new StringBuilder(),
    						Messages.getMessage("",
    						1724, 39, 106), e));
    			}				
			}
			else
				instance = new DefaultResolver();
		}
	}
	
	public abstract Accessor openNode(String path);
	public abstract Entry loadNode(String path) throws LookupException;
	public abstract Node lookupNode(String path) throws LookupException;
	public abstract Group fetchNode(String path) throws LookupException;
	public abstract String describe();
}
