/*
 * Tests the Paze flow in two steps. First, PazeTransactionResponseParser copies a redirect onto a
 * Transaction. Then PazeProcessorViewModel handles the shop redirect or a cancellation by calling
 * the paypipe callback URL on a local PaymentServer. viewModel() restores the transaction from a
 * SavedStateHandle under a fixed key and runs on Dispatchers.Unconfined, so the work starts in the
 * calling thread and results are read straight after. server.pazeCallbacks() returns each callback
 * query in order.
 */
package com.zentero.mobile.connect.payment.processor.paze

import androidx.lifecycle.SavedStateHandle
import com.zentero.mobile.connect.exception.PaymentError.ErrorCode.*
import com.zentero.mobile.connect.payment.PaymentParams
import com.zentero.mobile.connect.provider.Transaction
import com.zentero.mobile.connect.provider.TransactionType
import com.zentero.mobile.connect.provider.model.response.transaction.PazeTransactionResponse
import com.zentero.mobile.connect.provider.model.response.transaction.Redirect
import com.zentero.mobile.connect.provider.model.response.transaction.Redirect.Parameter
import com.zentero.mobile.connect.provider.parser.transaction.PazeTransactionResponseParser
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import paymentserver.PaymentServer

@RunWith(RobolectricTestRunner::class)
class PazeTest {

    private val server = PaymentServer.start(0)
    private val callback = Parameter("paypipeCallbackUrl", "${server.baseUrl()}/paze/callback?id=p1")
    private val shop = "https://shop.example/paze"
    private val pay = "https://pay.example/s"

    @After
    fun stop() = server.stop()

    private fun parse(redirect: Redirect?) = Transaction(PaymentParams("checkout-1", "PAZE")).also {
        PazeTransactionResponseParser().updateTransaction(PazeTransactionResponse(redirect), it)
    }

    /**
     * Defaults to a transaction whose redirect carries the callback parameter.
     */
    private fun viewModel(transaction: Transaction = parse(Redirect(pay, listOf(callback)))) =
        PazeProcessorViewModel(SavedStateHandle(mapOf("com.zentero.mobile.connect.payment.processor.paze.transaction" to transaction)),
            Dispatchers.Unconfined, Dispatchers.Unconfined)

    /**
     * The cast makes a test fail if the result is not an error.
     */
    private fun error(model: PazeProcessorViewModel) = (model.payPipeResult.value as PayPipeResult.Error).error

    private fun redirect(url: String) = viewModel().apply { handlePayPipeRedirect(url) }

    @Test
    fun parserPutsCallbackAndRedirectUrlsOnTheTransaction() {
        val withCallback = parse(Redirect(pay, listOf(Parameter("other", "x"), callback)))
        // Only the paypipeCallbackUrl parameter is kept; the one named other is dropped.
        assertEquals(mapOf(callback.name to callback.value), withCallback.brandSpecificInfo)
        assertEquals(pay, withCallback.redirectUrl)
        // A null parameter list gives empty brand-specific info.
        assertEquals(emptyMap<String, String>(), parse(Redirect(pay, null)).brandSpecificInfo)
        val withoutRedirect = parse(null)
        assertNull(withoutRedirect.redirectUrl)
        // With no redirect the transaction has no redirect URL and is typed ASYNC.
        assertEquals(TransactionType.ASYNC, withoutRedirect.transactionType)
    }

    @Test
    fun redirectCallsTheCallbackAndGivesTheResultOfItsStatus() {
        // A redirect without a #response fragment is rejected and sends no callback: the recorded
        // list below has no entry for it.
        assertEquals("Invalid redirect response received.", error(redirect("$shop?status=success")).errorMessage)
        val success = redirect("$shop?status=success#response=YWJj")
        assertEquals(PayPipeResult.Success, success.payPipeResult.value)
        assertFalse(success.uiState.value!!.isProcessing)
        // Status FAILED maps to ERROR_CODE_PAZE_FAILED; a missing status maps to
        // ERROR_CODE_PAZE_CANCELLED, while the callback still gets an empty status.
        assertEquals(ERROR_CODE_PAZE_FAILED, error(redirect("$shop?status=FAILED#response=e30")).errorCode)
        assertEquals(ERROR_CODE_PAZE_CANCELLED, error(redirect("$shop#response=e30")).errorCode)
        redirect("$shop?status=success#response=a+b/c=")
        // Each callback sends the id from its own URL plus the status and the fragment's response,
        // URL-encoded: a+b/c= becomes a%2Bb%2Fc%3D.
        assertEquals(listOf("id=p1&status=success&response=YWJj", "id=p1&status=FAILED&response=e30",
            "id=p1&status=&response=e30", "id=p1&status=success&response=a%2Bb%2Fc%3D"), server.pazeCallbacks())
    }

    @Test
    fun cancellationTellsTheCallbackWhenThereIsOne() {
        assertEquals(ERROR_CODE_PAZE_CANCELLED, error(viewModel().apply { handleCancellation() }).errorCode)
        // Without a callback URL, cancellation still gives the cancelled error but calls nothing.
        assertEquals(ERROR_CODE_PAZE_CANCELLED, error(viewModel(parse(null)).apply { handleCancellation() }).errorCode)
        // Only the first cancellation reached the server, with status cancelled and an empty
        // response.
        assertEquals(listOf("id=p1&status=cancelled&response="), server.pazeCallbacks())
    }
}
