package app.errors;

/** A state that cannot be given, such as the state of no kind. */
public class StateException extends RuntimeException {
    public StateException(String message, Throwable cause) {
        super(message, cause);
    }
}
