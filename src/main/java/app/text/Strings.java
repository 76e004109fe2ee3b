package app.text;

/**
 * Hidden-string call: the text stays as the caller gives it; each method hands back its first argument unchanged.
 */
public final class Strings {
    public static String decode(String text, int offset, int length, int key) {
        return text;
    }

    public static String get(String text, int offset, int length, int key) {
        return text;
    }

    public static String text(String text, int offset, int length, int key) {
        return text;
    }

    public static String part(String text, int offset, int length, int key) {
        return text;
    }

    public static String lookup(String text, int offset, int length, int key) {
        return text;
    }
}
