/*
 * Runs the PayTo processor screen end to end against a local PaymentServer and prints its result
 * rather than asserting it. The transaction carries the status URL, txnId and validUntil; the
 * server is then told the payment succeeded, and the main looper is advanced until the activity
 * finishes.
 */
package com.zentero.mobile.connect.example

import android.content.Intent
import android.os.Looper.getMainLooper
import com.zentero.mobile.connect.exception.PaymentError
import com.zentero.mobile.connect.payment.PaymentParams
import com.zentero.mobile.connect.payment.processor.payto.PayToProcessorActivity
import com.zentero.mobile.connect.provider.Transaction
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import paymentserver.PaymentServer
import java.time.Duration

/** The README example (not in the suite): `mvn -B test -Dtest=PayToExample`. */
@RunWith(RobolectricTestRunner::class)
class PayToExample {

    @Test
    fun run() {
        // Port 0 lets the system pick a free port; baseUrl() then gives the address the status URL
        // is built from.
        val server = PaymentServer.start(0)
        val transaction = Transaction(PaymentParams("checkout-1", "PAYTO"))
        transaction.brandSpecificInfo += mapOf("payToStatusUrl" to "${server.baseUrl()}/payto/status?entityId=e1",
            "txnId" to "tx-1", "validUntil" to "2030-01-01")
        val intent = Intent(RuntimeEnvironment.getApplication(), PayToProcessorActivity::class.java)
            .putExtra(PayToProcessorActivity.TRANSACTION_EXTRA_KEY, transaction)
        val activity = Robolectric.buildActivity(PayToProcessorActivity::class.java, intent).setup().get()

        server.setPayToStatus("tx-1", "success")   // the shopper approved in the bank app
        // Each pass moves looper time on by 5 s so the next poll is due, and the 20 ms sleep gives
        // the real HTTP request time to answer; the loop runs until the activity finishes.
        while (!activity.isFinishing) shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5)).also { Thread.sleep(20) }

        val result = shadowOf(activity)
        println("PayTo result code ${result.resultCode}, error " +
            result.resultIntent.getParcelableExtra<PaymentError>(PayToProcessorActivity.ERROR_EXTRA_KEY)?.errorMessage)
        server.stop()
    }
}
