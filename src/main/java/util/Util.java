package util;

/** Ends a message: appends the value and the suffix to the builder. */
public final class Util {
    public static String finish(StringBuilder builder, long value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
