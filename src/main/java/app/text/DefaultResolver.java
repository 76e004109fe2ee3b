package app.text;

/** The resolver in use when no other is set: it makes a plain node of each kind for the path. */
public class DefaultResolver extends Resolver {
    /** The name that selects this resolver in Resolver.setInstance. */
    public static String pattern = DefaultResolver.class.getName();

    @Override
    public Accessor openNode(String path) {
        return new Accessor(path);
    }

    @Override
    public Entry loadNode(String path) {
        return new Entry(path);
    }

    @Override
    public Node lookupNode(String path) {
        return new Node(path);
    }

    @Override
    public Group fetchNode(String path) {
        return new Group(path);
    }

    @Override
    public String describe() {
        return pattern;
    }
}
