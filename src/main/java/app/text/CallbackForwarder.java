/*
 * Forwards each session event to an optional listener, passing a message built from a decoded
 * table entry plus the session id, and a second decoded entry.
 */
package app.text;

import w.MessageBuilder;

public class CallbackForwarder extends BaseCallback {
    public Listener listener;

    public CallbackForwarder(Object sessionId, Object callerToken,
            Listener listener) {
        super(sessionId, callerToken);
        this.listener = listener;
    }

    @Override
    public void forwardEvent(int eventKind, String sessionId, String value) {
        // Copying the field to a local keeps the null check and the call on one reference, even if
        // the field is reassigned meanwhile.
        Listener current = listener;
        if (current != null) {
            current.onEvent(eventKind,
                    MessageBuilder.concat(new StringBuilder(),
                    StringTable.decode("",
                    0, 11, 31), sessionId),
                    StringTable.decode("",
                    11, 8, 42));
        }
    }
}
