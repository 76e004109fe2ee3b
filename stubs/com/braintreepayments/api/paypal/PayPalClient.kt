// Stand-in for the Braintree Android SDK 5 (Maven Central serves only 4.x, another API): the PayPal
// client and launcher with the members this library calls. A payment service that answers unpaid: a
// request with an amount is ready to launch and a launch starts, but the buyer never approves, so a
// return gives no result. Only when a test sets BraintreeStandIn.paid does a return succeed, and
// tokenizing it gives a nonce.
@file:Suppress("UNUSED_PARAMETER")

package com.braintreepayments.api.paypal

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import com.braintreepayments.api.core.BraintreeStandIn
import com.braintreepayments.api.core.PaymentMethodNonce
import java.util.UUID

class PayPalClient(
    context: Context,
    authorization: String,
    appLinkReturnUrl: Uri,
    deepLinkFallbackUrlScheme: String?
) {
    fun createPaymentAuthRequest(
        context: Context,
        request: PayPalCheckoutRequest,
        callback: (PayPalPaymentAuthRequest) -> Unit
    ) {
        callback(
            if (request.amount.isBlank()) PayPalPaymentAuthRequest.Failure(IllegalArgumentException("No amount."))
            else PayPalPaymentAuthRequest.ReadyToLaunch(request)
        )
    }

    fun tokenize(paymentAuthResult: PayPalPaymentAuthResult.Success, callback: (PayPalResult) -> Unit) {
        callback(PayPalResult.Success(PaymentMethodNonce("paypal-" + paymentAuthResult.approval)))
    }
}

class PayPalLauncher {
    /** Would open the PayPal checkout in a browser or the PayPal app; the stand-in opens nothing and hands back a started pending request with a new random id. */
    fun launch(activity: ComponentActivity, paymentAuthRequest: PayPalPaymentAuthRequest.ReadyToLaunch): PayPalPendingRequest =
        PayPalPendingRequest.Started(UUID.randomUUID().toString())

    fun handleReturnToApp(pendingRequest: PayPalPendingRequest.Started, intent: Intent): PayPalPaymentAuthResult =
        if (BraintreeStandIn.paid) PayPalPaymentAuthResult.Success(pendingRequest.pendingRequestString)
        else PayPalPaymentAuthResult.NoResult
}

sealed class PayPalPaymentAuthRequest {
    class ReadyToLaunch(val request: PayPalCheckoutRequest) : PayPalPaymentAuthRequest()

    class Failure(val error: Exception) : PayPalPaymentAuthRequest()
}

sealed class PayPalPendingRequest {
    class Started(val pendingRequestString: String) : PayPalPendingRequest()
    class Failure(val error: Exception) : PayPalPendingRequest()
}

sealed class PayPalPaymentAuthResult {
    class Success(val approval: String) : PayPalPaymentAuthResult()
    object NoResult : PayPalPaymentAuthResult()
    class Failure(val error: Exception) : PayPalPaymentAuthResult()
}

sealed class PayPalResult {
    class Success(val nonce: PaymentMethodNonce) : PayPalResult()
    class Failure(val error: Exception) : PayPalResult()
    object Cancel : PayPalResult()
}
