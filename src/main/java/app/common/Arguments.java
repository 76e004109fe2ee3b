package app.common;

/** Starts a message with the given detail. */
public final class Arguments {
    public static StringBuilder wrap(String detail) {
        return new StringBuilder().append(detail);
    }
}
