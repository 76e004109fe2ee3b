package app.text;

/** An accessor that a Resolver finds at a path. */
public class Accessor extends Node {
    public Accessor(String path) {
        super(path);
    }
}
