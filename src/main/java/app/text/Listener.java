package app.text;

/** Receives the events that a {@link CallbackForwarder} forwards. */
public interface Listener {
    void onEvent(int eventKind, String source, String value);
}
