package app.messages;

/** Ends a message: the text is a hidden string, appended as it is after the arguments. */
public final class MessageBuilder {
    public static String build(String text, int offset, int length, int key, StringBuilder arguments) {
        return arguments.append(text).toString();
    }
}
