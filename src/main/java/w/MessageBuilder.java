package w;

/** Ends a message: appends the given parts to the builder. */
public final class MessageBuilder {
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    /** The text is a hidden string: it is appended as it is. */
    public static String build(String text, int offset, int length, int key, StringBuilder builder) {
        return builder.append(text).toString();
    }
}
