/*
 * Runs HandshakeTask against a loopback server socket and checks the error it leaves on a
 * TlsSession. None is expected against a TLS server with a freshly made key, and code 13003
 * against a plain socket. The helper accepts one connection on a background thread and connects a
 * client socket. It then starts the task on a second thread and waits on the session's lock until
 * the task sets the shared flag.
 */
package app.text;

import static org.junit.Assert.*;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import javax.net.ssl.*;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HandshakeTaskTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    static TlsSession handshake(SSLSocketFactory factory, ServerSocket server) throws Exception {
        new Thread(() -> {
            try (Socket s = server.accept()) {
                // Only a TLS server socket hands back an SSLSocket; on a plain server the accepted
                // socket is closed without any handshake.
                if (s instanceof SSLSocket) ((SSLSocket) s).startHandshake();
            } catch (Exception ignored) {
            }
        }).start();
        TlsSession session = new TlsSession((SSLSocket) factory.createSocket(InetAddress.getLoopbackAddress(), server.getLocalPort()));
        boolean[] flags = new boolean[1];
        // The lock is held before the task starts, so the task cannot set the flag and signal
        // before this thread waits; the loop rechecks the flag after every wake-up.
        synchronized (session.lock) {
            new Thread(new HandshakeTask(session, flags)).start();
            while (!flags[0]) session.lock.wait();
        }
        return session;
    }

    @Test(timeout = 60000)
    public void handshakeWithTlsServer() throws Exception {
        File file = new File(tmp.getRoot(), "ks.p12");
        char[] pw = "secret".toCharArray();
        // keytool from the running JDK writes a keystore holding one RSA key pair for localhost;
        // the same store then serves as both key and trust material, so the client accepts the
        // server's own certificate.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
            "-keyalg", "RSA", "-alias", "s", "-dname", "CN=localhost", "-storepass", "secret",
            "-keystore", file.getPath()).inheritIO().start();
        assertEquals(0, keytool.waitFor());
        KeyStore store = KeyStore.getInstance(file, pw);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, pw);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(store);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        // Port 0 picks a free port, with a backlog of one, since the test makes a single
        // connection.
        try (ServerSocket server = ctx.getServerSocketFactory().createServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            assertNull(handshake(ctx.getSocketFactory(), server).error);
        }
    }

    @Test(timeout = 60000)
    public void plainSocketFails() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The default client factory meets a plain server that closes the connection
            // unanswered, and the task is expected to record code 13003.
            assertEquals(13003, handshake((SSLSocketFactory) SSLSocketFactory.getDefault(), server).error.code);
        }
    }
}
