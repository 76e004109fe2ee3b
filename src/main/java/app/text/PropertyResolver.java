package app.text;

import java.lang.reflect.Method;

import com.google.android.gms.internal.mlkit_common.a_2;
import util.MessageBuilder;

public class PropertyResolver extends Resolver {
  public String      className = "";
  public Object      target    = null;
  public String description = "";

  public PropertyResolver (final String className) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
    target = instantiate(Class.forName(className));
    this.className = className;
  }

  /**
   * Calls the public method with the given name whose parameter types match the runtime
   * classes of the given parameters.
   */
  public static Object invokeMethod (final Object object, final String name, final Object[] parameters)
  throws LookupException {
    try {
      final Class[] parameterTypes = new Class[parameters.length];
      for (int i = 0; i < parameters.length; i++) parameterTypes[i] = parameters[i].getClass();
      final Method m = object.getClass().getMethod(name, parameterTypes);
      return m.invoke(object, parameters);
    } catch (Exception exception) {
      throw new LookupException(MessageBuilder.build("",
          3870, 25, 29,
          new StringBuilder()
          .append(Strings.get("",
          3847, 23, 124)).append(name)));
    }
  }

  // Invokes the named method with a single string argument, wrapping any failure in a LookupException.
  public static Object invokeSingle(Object object, String name, String arg, String label) {
    try {
      try {
        return invokeMethod(object, name, new Object[]{arg});
      } catch (Exception e) {
        throw new LookupException(a_2.p(new StringBuilder()
            .append(StringDecoder.decode("",
            3895, 29, 125)).append(label).append("").append(arg),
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

    // Resolves the node for the given name through the reflective helper on the target object.
    @Override
    public Node lookupNode(String name) {
        return (Node) invokeSingle(target,
                Messages.decode("",
                4161, 21, 74), name,
                Messages.decode("",
                4182, 20, 62));
    }

	@Override
	public Group fetchNode(String name)
	{
		// the two other arguments are encoded constants, decoded at runtime
		return (Group) invokeSingle(target,
				StringDecoder.decode("",
				4097, 16, 3), name,
				StringDecoder.decode("",
				4113, 14, 103));
	}

  @Override
  public Entry loadNode(String id) {
    // Looks the node up by calling a method on the target by name.
    return (Entry) invokeSingle(this.target,
        StringCodec.decode("",
            4202, 24, 55), id,
        StringCodec.decode("",
            4226, 23, 120));
  }

    @Override
    public Accessor openNode(String name)
    {
        return (Accessor) invokeSingle(target,
                StringTable.get("",
                4056, 22, 118), name,
                StringTable.get("",
                4078, 19, 110));
    }

    // Throws any throwable without the compiler requiring it to be declared.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
