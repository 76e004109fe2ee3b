/*
 * Performs a TLS handshake on a session's socket, then reports the result to that session while
 * holding its lock, passing the flags along unchanged.
 */
package app.text;

import java.io.IOException;

public class HandshakeTask implements Runnable {

    public final TlsSession connection;
    public final boolean[] flags;

    public HandshakeTask(final TlsSession connection, final boolean[] flags) {
        this.connection = connection;
        this.flags = flags;
    }

    @Override
    public void run() {
        try {
            connection.socket.startHandshake();
            synchronized (connection.lock) {
                connection.complete(null, flags);
            }
        } catch (IOException e) {
            synchronized (connection.lock) {
                // On failure, the session receives an error built from a looked-up prefix and the
                // exception message.
                String s = Strings.lookup("",
                        661, 38, 108) + e.getMessage() + "";
                AppException error = new AppException(null, 13003, s);
                connection.complete(error, flags);
            }
        }
    }
}
