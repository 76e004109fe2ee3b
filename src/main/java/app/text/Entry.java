package app.text;

/** An entry that a Resolver finds at a path. */
public class Entry extends Node {
    public Entry(String path) {
        super(path);
    }
}
