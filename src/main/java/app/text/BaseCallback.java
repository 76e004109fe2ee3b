package app.text;

/** A callback of a session that forwards its events. */
public abstract class BaseCallback {
    public Object sessionId;
    public Object callerToken;

    public BaseCallback(Object sessionId, Object callerToken) {
        this.sessionId = sessionId;
        this.callerToken = callerToken;
    }

    public abstract void forwardEvent(int eventKind, String sessionId, String value);
}
