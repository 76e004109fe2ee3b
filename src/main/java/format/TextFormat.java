package format;

/** Builds a message from its text and the value it tells of. */
public final class TextFormat {
    public static String format(int value, String text, StringBuilder builder) {
        return builder.append(text).append(value).toString();
    }
}
