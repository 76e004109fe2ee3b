package app.text;

/** A node, method or key that could not be looked up or used. */
public class LookupException extends Exception {
    public LookupException(String message) {
        super(message);
    }
}
