package app.text;

/** What a Resolver finds at a path. */
public class Node {
    public final String path;

    public Node(String path) {
        this.path = path;
    }
}
