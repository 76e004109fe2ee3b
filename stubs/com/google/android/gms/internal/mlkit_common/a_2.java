// Stand-in for com.google.android.gms.internal.mlkit_common.a_2, a string-building helper of Google's
// ML Kit that no registry serves: only the two members called, written from their callers.
package com.google.android.gms.internal.mlkit_common;

public final class a_2 {
    /** Appends the value and the suffix to the builder. */
    public static String l(int value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }

    /** Appends the text and the cause to the builder. */
    public static String p(StringBuilder builder, String text, Throwable cause) {
        return builder.append(text).append(cause).toString();
    }
}
