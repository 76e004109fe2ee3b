/*
 * Holds two Robolectric tests. The first checks that a Tracker logs only while its session's level
 * is 3 and logging is on. The second has a BitmapLoadTask fetch a PNG over HTTP from a local
 * server into an ImageView, stores the result in a shared map, and then expects the same Bitmap
 * object from that map once the server is gone.
 */
package app.text

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper.getMainLooper
import android.widget.ImageView
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AndroidTextTest {
    @Test
    fun trackerLogsOnlyAtLevelThreeWithLoggingOn() {
        val session = Session().apply { logLevel = 3; loggingEnabled = true }
        val tracker = Tracker(session)
        tracker.log("up")
        // Lowering the level to 2, and later turning logging off at level 3, should each keep a
        // message out of the log.
        session.logLevel = 2
        tracker.log("low")
        session.logLevel = 3
        session.loggingEnabled = false
        tracker.log("off")
        // Only the first message should reach the log under the logger's default tag; its text is
        // expected to start with the message followed by 0, so only the prefix is checked.
        assertEquals(listOf(true), ShadowLog.getLogsForTag("ZenteroConnect").map { it.msg.startsWith("up0") })
    }

    @Test
    fun bitmapLoadTaskLoadsFromUrlThenFromCache() {
        // A 2 by 3 pixel image is encoded in memory, so the decoded width and height can be
        // checked later.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(2, 3, BufferedImage.TYPE_INT_RGB), "png", it) }
        // Port 0 lets the system pick a free loopback port, read back from server.address to build
        // the URL.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/a.png") { exchange ->
            exchange.sendResponseHeaders(200, png.size().toLong())
            exchange.responseBody.use { png.writeTo(it) }
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/a.png"
        val cache = HashMap<String, Bitmap>()
        fun load(): Bitmap {
            val view = ImageView(RuntimeEnvironment.getApplication())
            // get() waits for the background load, then idling the main looper runs the work
            // posted back to the main thread before the drawable is read.
            BitmapLoadTask(view, cache).execute(url).get()
            shadowOf(getMainLooper()).idle()
            return (view.drawable as BitmapDrawable).bitmap
        }
        // The server stops right after the first load, so the second load can only succeed from
        // the cache map; assertSame demands the very same Bitmap.
        val first = try { load() } finally { server.stop(0) }
        assertEquals(listOf(2, 3), listOf(first.width, first.height))
        assertSame(first, load())
    }
}
