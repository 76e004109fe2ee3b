/*
 * Drives BraintreeProcessorActivity under Robolectric against a local PaymentServer for PayPal and
 * Venmo. Each test creates a checkout over HTTP, starts the activity with a Transaction for it,
 * and spins the looper until the view model holds a client token. comeBack then plays the
 * shopper's return, and the result code and Intent are read. BraintreeStandIn.paid, reset after
 * each test, decides whether that return counts as approved, giving either a Braintree error or
 * params carrying a nonce and device data.
 */
package com.zentero.mobile.connect.payment.processor.braintree

import android.app.Activity
import android.content.Intent
import android.os.Looper.getMainLooper
import com.braintreepayments.api.core.BraintreeStandIn
import com.zentero.mobile.connect.exception.PaymentError
import com.zentero.mobile.connect.payment.PaymentParams
import com.zentero.mobile.connect.payment.braintree.PaypalPayFastPaymentParams
import com.zentero.mobile.connect.payment.braintree.VenmoPayFastPaymentParams
import com.zentero.mobile.connect.payment.processor.braintree.BraintreeProcessorActivity.Companion.ERROR_EXTRA_KEY
import com.zentero.mobile.connect.payment.processor.braintree.BraintreeProcessorActivity.Companion.RESULT_CODE_ERROR
import com.zentero.mobile.connect.payment.processor.braintree.BraintreeProcessorActivity.Companion.TRANSACTION_EXTRA_KEY
import com.zentero.mobile.connect.provider.Transaction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import paymentserver.PaymentServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class BraintreeProcessorActivityTest {

    /**
     * Each test instance starts its own server on a free port and puts its base URL in a system
     * property before any activity is built.
     */
    private val server = PaymentServer.start(0).also { System.setProperty("zentero.server.test", it.baseUrl()) }

    @After
    fun tearDown() {
        server.stop()
        // paid is a global flag, so it must be reset here or a paid test would turn later unpaid
        // tests into successes.
        BraintreeStandIn.paid = false
    }

    /**
     * POSTs amount and currency as a form to /checkouts and returns the response body, which the
     * helpers below use as the checkout id.
     */
    private fun checkout() = (URL(server.baseUrl() + "/checkouts").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write("amount=10.00&currency=EUR".toByteArray()) }
        inputStream.bufferedReader().readText()
    }

    /**
     * The default argument creates a fresh checkout on each call; passing an id skips the request.
     */
    private fun paypal(checkoutId: String = checkout()) = PaypalPayFastPaymentParams(checkoutId, PaypalPayFastPaymentParams.Config("https://shop.example/return"))

    private fun venmo() = VenmoPayFastPaymentParams(checkout(), VenmoPayFastPaymentParams.Config("https://shop.example/return"))

    /** Starts the activity, waits for the checkout info, then the shopper comes back; gives the result code and Intent. */
    private fun run(params: PaymentParams,
                    comeBack: (ActivityController<BraintreeProcessorActivity>) -> Unit = { it.newIntent(Intent()) }): Pair<Int, Intent> {
        val intent = Intent(RuntimeEnvironment.getApplication(), BraintreeProcessorActivity::class.java)
            .putExtra(TRANSACTION_EXTRA_KEY, Transaction(params))
        val controller = Robolectric.buildActivity(BraintreeProcessorActivity::class.java, intent).setup()
        val activity = controller.get()
        var tries = 0
        // Idles the main looper up to 500 times with 10 ms sleeps, about 5 s in all, until the
        // token arrives or the activity finishes on an error; the sleeps give the real HTTP
        // requests time to answer.
        while (!activity.isFinishing && activity.viewModel.getClientTokenLiveData().value == null && tries++ < 500) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(10)
        }
        // If the activity already finished, as when the config fetch fails, the return step is
        // skipped and the error result is read directly.
        if (!activity.isFinishing) {
            val viewModel = activity.viewModel
            // Reaching this point means the flow was launched: Venmo keeps a pending request
            // object, PayPal a non-empty pending request string.
            assertTrue(if (params is VenmoPayFastPaymentParams) viewModel.getVenmoPendingRequest() != null
                       else viewModel.getPendingRequestString().isNotEmpty())
            // The default delivers an empty Intent through newIntent, as a return to the app
            // would.
            comeBack(controller)
        }
        shadowOf(getMainLooper()).idle()
        // controller.get() is read again because comeBack may have recreated the activity.
        return shadowOf(controller.get()).resultCode to shadowOf(controller.get()).resultIntent
    }

    private fun assertError(message: String, result: Pair<Int, Intent>) {
        assertEquals(RESULT_CODE_ERROR, result.first)
        val error = result.second.getParcelableExtra<PaymentError>(ERROR_EXTRA_KEY)!!
        assertEquals(PaymentError.ErrorCode.ERROR_CODE_BRAINTREE, error.errorCode)
        assertEquals(message, error.errorMessage)
    }

    private fun assertPaid(result: Pair<Int, Intent>): PaymentParams {
        assertEquals(Activity.RESULT_OK, result.first)
        return result.second.getParcelableExtra<Transaction>(TRANSACTION_EXTRA_KEY)!!.paymentParams
    }

    @Test
    fun paypalUnpaidReturnGivesBraintreeError() =
        assertError("No result from PayPal flow, user may have canceled the flow.", run(paypal()))

    @Test
    fun venmoUnpaidReturnGivesBraintreeError() =
        assertError("Failed to complete Venmo flow, user may have canceled the flow or an error occurred.", run(venmo()))

    @Test
    fun paypalPaidGivesNonceAndDeviceData() {
        // With paid set, handleReturnToApp gives Success carrying the pending request string, and
        // tokenize prefixes it with paypal- to make the nonce.
        BraintreeStandIn.paid = true
        val config = (assertPaid(run(paypal())) as PaypalPayFastPaymentParams).config
        assertTrue(config.nonce!!.isNotEmpty())
        assertNotNull(config.deviceData)
    }

    @Test
    fun venmoPaidGivesNonceAndDeviceData() {
        BraintreeStandIn.paid = true
        val config = (assertPaid(run(venmo())) as VenmoPayFastPaymentParams).config
        assertTrue(config.nonce!!.isNotEmpty())
        assertNotNull(config.deviceData)
    }

    @Test
    fun paypalRecreatedDuringCheckoutReturnsToThatCheckout() {
        BraintreeStandIn.paid = true
        var pending = ""
        // The pending string is captured before recreate; the new activity must return with that
        // same request, so the nonce is paypal- followed by it.
        val result = run(paypal()) { pending = it.get().viewModel.getPendingRequestString(); it.recreate() }
        assertEquals("paypal-$pending", (assertPaid(result) as PaypalPayFastPaymentParams).config.nonce)
    }

    @Test
    fun unknownCheckoutFailsToFetchConfig() =
        assertError("Failed to fetch braintree config.", run(paypal("no-such-checkout")))
}
