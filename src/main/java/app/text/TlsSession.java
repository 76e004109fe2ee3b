package app.text;

import javax.net.ssl.SSLSocket;

/** A TLS connection whose handshake runs apart; its outcome is reported under the lock. */
public class TlsSession {
    public final SSLSocket socket;
    public final Object lock = new Object();
    public AppException error;

    public TlsSession(SSLSocket socket) {
        this.socket = socket;
    }

    /** Records the outcome (null when the handshake succeeded), marks the flags done and wakes the waiters. */
    public void complete(AppException error, boolean[] flags) {
        this.error = error;
        flags[0] = true;
        lock.notifyAll();
    }
}
