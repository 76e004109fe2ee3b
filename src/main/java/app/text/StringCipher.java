package app.text;

/**
 * Hidden-string call: the text stays as the caller gives it; each method hands back its first argument unchanged.
 */
public final class StringCipher {
    public static String decode(String text, int offset, int length, int key) {
        return text;
    }
}
