package app.text;

import com.google.android.gms.internal.mlkit_common.a_2;

// This file holds one section of the PropertyResolver class. The other sections hold the rest of its members,
// so an item that seems unassigned, unused or undeclared here may be set, read or declared elsewhere.
// This section covers a reflective call with one argument, creating instances from a Class, and the description accessor.
// Members used here and declared elsewhere:
//   public static Object invokeMethod(Object target, String methodName, Object[] args) throws LookupException
//   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
public class PropertyResolver extends Resolver {

  public String description = "";

  // Invokes the named method with a single string argument, wrapping any failure in a LookupException.
  public static Object invokeSingle(Object object, String name, String arg, String l) {
    try {
      try {
        return invokeMethod(object, name, new Object[]{arg});
      } catch (Exception e) {
        throw new LookupException(a_2.p(new StringBuilder()
            .append(StringDecoder.decode("",
            3895, 29, 125)).append(l).append("").append(arg),
            StringDecoder.decode("",
            3924, 3, 127), e));
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  public static Object instantiate(Class cls) throws IllegalAccessException, InstantiationException {
      return cls.newInstance();
  }

  @Override
  public String describe() {return description;}

}
