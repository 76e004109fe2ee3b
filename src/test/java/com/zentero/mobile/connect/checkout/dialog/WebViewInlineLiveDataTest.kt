/*
 * Checks that WebViewInlineLiveData loads only the first URL it is given and turns navigations
 * seen by its WebView client into Bundles under URL_KEY. Those reach an active observer, and one
 * that arrives while nothing observes is held and delivered once an observer is added again. A
 * local payment server supplies the redirect from its page to the return URL.
 */
package com.zentero.mobile.connect.checkout.dialog

import android.os.Bundle
import android.os.Looper.getMainLooper
import androidx.lifecycle.Observer
import com.zentero.mobile.connect.provider.AsyncPaymentWebViewClient.URL_KEY
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import paymentserver.PaymentServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class WebViewInlineLiveDataTest {

    @Test
    fun loadsOncePostsNavigationsToActiveObserversAndReplaysOnActivation() {
        val server = PaymentServer.start(0)
        val liveData = WebViewInlineLiveData(RuntimeEnvironment.getApplication())
        val page = "${server.baseUrl()}/pay?returnUrl=https%3A%2F%2Fshop.example%2Fresult%3Fid%3D1"
        val result = "https://shop.example/result?id="
        liveData.loadUrl(page)
        // The second loadUrl is expected to be ignored, so the last loaded URL stays the first
        // page.
        liveData.loadUrl("${server.baseUrl()}/pay?returnUrl=x")
        val webView = shadowOf(liveData.webView)
        assertEquals(page, webView.lastLoadedUrl)

        // Robolectric's WebView fetches nothing: the test follows the page's redirect as a WebView would.
        val navigate = { url: String -> webView.webViewClient.shouldOverrideUrlLoading(liveData.webView, url) }
        // Redirects are not followed, so the Location header, expected to be the decoded return
        // URL that equals result + 1, is handed to the client as the next navigation.
        navigate((URL(page).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }.getHeaderField("Location"))
        server.stop()
        val seen = mutableListOf<String?>()
        val observer = Observer<Bundle?> { seen += it?.getString(URL_KEY) }
        val idle = { shadowOf(getMainLooper()).idle() }
        idle()
        // Although the redirect was handled, value is expected to stay null while nothing
        // observes; the URL arrives only once an observer is added.
        assertEquals(null, liveData.value)

        liveData.observeForever(observer)
        idle()
        navigate(result + 2)
        idle()
        liveData.removeObserver(observer)
        // No observer is attached during this navigation, so result + 3 is not seen yet.
        navigate(result + 3)
        idle()
        assertEquals(listOf(result + 1, result + 2), seen)
        liveData.observeForever(observer)
        idle()
        // Observing again is expected to deliver the URL held back during the gap.
        assertEquals(result + 3, seen.last())
    }
}
