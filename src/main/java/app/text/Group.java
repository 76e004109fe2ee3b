package app.text;

/** A group of nodes that a Resolver finds at a path. */
public class Group extends Node {
    public Group(String path) {
        super(path);
    }
}
