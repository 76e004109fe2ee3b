package util;

/** Ends a message: appends the given parts to the builder. */
public final class MessageBuilder {
    public static String build(StringBuilder builder, String part, String suffix) {
        return builder.append(part).append(suffix).toString();
    }

    /** The text is a hidden string: it is appended as it is. */
    public static String build(String text, int offset, int length, int key, StringBuilder builder) {
        return builder.append(text).toString();
    }
}
