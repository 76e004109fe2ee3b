package app.text;

import java.lang.reflect.Method;

import util.MessageBuilder;

public class PropertyResolver extends Resolver {
  public String      className = "";
  public Object      target    = null;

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
}
