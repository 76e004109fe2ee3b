package app.text;

import java.nio.charset.StandardCharsets;

/** String helpers of the app.text classes. */
public final class StringUtil {
    /** Names match when they are equal, case aside. */
    public static boolean matches(String name, String other) {
        return name.equalsIgnoreCase(other);
    }

    /** Cuts the given characters off both ends. */
    public static String trim(String s, char[] chars) {
        int start = 0, end = s.length();
        while (start < end && contains(chars, s.charAt(start))) start++;
        while (end > start && contains(chars, s.charAt(end - 1))) end--;
        return s.substring(start, end);
    }

    /** Reads encoded text, such as a DER string's value. */
    public static String decode(byte[] value) {
        return new String(value, StandardCharsets.UTF_8);
    }

    private static boolean contains(char[] chars, char c) {
        for (char x : chars) if (x == c) return true;
        return false;
    }
}
