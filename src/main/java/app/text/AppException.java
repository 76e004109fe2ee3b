package app.text;

/** Unchecked error of the app.text classes, with the code that tells its kind. */
public class AppException extends RuntimeException {
    public final int code;

    public AppException(Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
    }

    public AppException(Throwable cause, String message) {
        this(cause, 0, message);
    }

    public static String describe(Throwable cause) {
        return cause.toString();
    }
}
