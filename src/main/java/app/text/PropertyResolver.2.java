package app.text;

public class PropertyResolver extends Resolver {

    public Object target = null;

    // Resolves the node for the given name through the reflective helper on the target object.
    @Override
    public Node lookupNode(String name) {
        return (Node) invokeMethod(target,
                Messages.decode("",
                4161, 21, 74), name,
                Messages.decode("",
                4182, 20, 62));
    }

}
