/*
 * Tests PayToProcessorActivity as it polls a local PaymentServer for a PayTo transaction's status.
 * controller() puts the status URL, txnId and validUntil into the transaction's brand-specific
 * info and starts the activity. poll() then advances the main looper 5 s at a time so each poll
 * fires, sleeping briefly for the real request. The tests check that a pending transaction keeps
 * polling; that success finishes with RESULT_OK; that any other status, an HTTP error or a back
 * press finishes with a PayTo error; and that the poll's process-lifecycle observer is added once
 * across recreation and removed on destroy.
 */
package com.zentero.mobile.connect.payment.processor.payto

import android.app.Activity
import android.content.Intent
import android.os.Looper.getMainLooper
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.zentero.mobile.connect.exception.PaymentError
import com.zentero.mobile.connect.payment.PaymentParams
import com.zentero.mobile.connect.payment.processor.payto.PayToProcessorActivity.Companion.ERROR_EXTRA_KEY
import com.zentero.mobile.connect.payment.processor.payto.PayToProcessorActivity.Companion.TRANSACTION_EXTRA_KEY
import com.zentero.mobile.connect.provider.Transaction
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import paymentserver.PaymentServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PayToProcessorActivityTest {

    private val server = PaymentServer.start(0)

    @After
    fun stop() = server.stop()

    /**
     * Returns only the activity; the lifecycle test uses controller() directly to recreate and
     * destroy it.
     */
    private fun start(txnId: String, statusPath: String = "/payto/status?entityId=e1") = controller(txnId, statusPath).get()

    private fun controller(txnId: String, statusPath: String): ActivityController<PayToProcessorActivity> {
        val transaction = Transaction(PaymentParams("checkout-1", "PAYTO"))
        transaction.brandSpecificInfo += mapOf(
            "payToStatusUrl" to server.baseUrl() + statusPath, "txnId" to txnId, "validUntil" to "2030-01-01")
        val intent = Intent(RuntimeEnvironment.getApplication(), PayToProcessorActivity::class.java)
        return Robolectric.buildActivity(PayToProcessorActivity::class.java,
            intent.putExtra(TRANSACTION_EXTRA_KEY, transaction)).setup()
    }

    // 5 s of looper time between polls; the requests are real.
    private fun poll(activity: Activity, times: Int = 200) = repeat(times) {
        // Once the activity finishes the remaining repetitions do nothing, so a generous count
        // costs little.
        if (!activity.isFinishing) shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5)).also { Thread.sleep(20) }
    }

    private fun assertPayToError(activity: Activity, text: String) {
        assertEquals(PayToProcessorActivity.RESULT_CODE_ERROR, shadowOf(activity).resultCode)
        val error = shadowOf(activity).resultIntent.getParcelableExtra<PaymentError>(ERROR_EXTRA_KEY)!!
        assertEquals(PaymentError.ErrorCode.ERROR_CODE_PAYTO, error.errorCode)
        // Only containment is checked, so the message may wrap the status or HTTP code in other
        // text.
        assertTrue(error.errorMessage.contains(text))
    }

    @Test
    fun pollsWhilePendingAndFinishesOkOnSuccessInAnyCase() {
        val activity = start("tx-1")
        // Ten polls, 50 s of looper time, before any status is set must leave the activity
        // running.
        poll(activity, 10)
        assertFalse(activity.isFinishing)
        // SUCCESS in upper case must still count as success.
        server.setPayToStatus("tx-1", "SUCCESS")
        poll(activity)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val transaction = shadowOf(activity).resultIntent.getParcelableExtra<Transaction>(TRANSACTION_EXTRA_KEY)
        assertEquals("tx-1", transaction!!.brandSpecificInfo["txnId"])
    }

    @Test
    fun anotherStatusAFailedRequestAndBackPressFinishWithThePayToError() {
        server.setPayToStatus("tx-2", "declined")
        start("tx-2").also { poll(it) }.let { assertPayToError(it, "Status: declined") }
        // A path the server does not serve gives a 404, which must appear in the error message.
        start("tx-3", "/none?entityId=e1").also { poll(it) }.let { assertPayToError(it, "HTTP 404") }
        val pending = start("tx-4")
        // Backing out while the status is still open finishes at once with an unknown-state error.
        pending.onBackPressedDispatcher.onBackPressed()
        assertPayToError(pending, "Transaction state is unknown")
    }

    @Test
    fun recreationKeepsTheOnePollAndDestroyRemovesItsObserver() {
        // Counts the observers on the process lifecycle, which the activity's poll adds to.
        val observers = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        val before = observers.observerCount
        val controller = controller("tx-5", "/payto/status?entityId=e1").recreate()
        // Exactly one more observer after recreate: the recreated activity must not register a
        // second.
        assertEquals(before + 1, observers.observerCount)
        controller.pause().stop().destroy()
        // Removal may land on the main looper after destroy, so it idles up to 200 times until the
        // count is back.
        repeat(200) { if (observers.observerCount != before) shadowOf(getMainLooper()).idle().also { Thread.sleep(10) } }
        assertEquals(before, observers.observerCount)
    }
}
