package app.text;

public class PropertyResolver extends Resolver {
  public Object target = null;

  @Override
  public Entry loadNode(String id) {
    // Looks the node up by calling a method on the target by name.
    return (Entry) invoke(this.target,
        StringCodec.decode("",
            4202, 24, 55), id,
        StringCodec.decode("",
            4226, 23, 120));
  }
}
