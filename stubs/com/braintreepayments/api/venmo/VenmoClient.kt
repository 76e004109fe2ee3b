// Stand-in for the Braintree Android SDK 5 (Maven Central serves only 4.x, another API): the Venmo
// client and launcher with the members this library calls. A payment service that answers unpaid: a
// request with an amount is ready to launch and a launch starts, but the buyer never approves, so a
// return gives no result. Only when a test sets BraintreeStandIn.paid does a return succeed, and
// tokenizing it gives a nonce.
@file:Suppress("UNUSED_PARAMETER")

package com.braintreepayments.api.venmo

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import com.braintreepayments.api.core.BraintreeStandIn
import com.braintreepayments.api.core.PaymentMethodNonce
import java.util.UUID

class VenmoClient(context: Context, authorization: String, appLinkReturnUrl: Uri, deepLinkFallbackUrlScheme: String?) {

    fun createPaymentAuthRequest(context: Context, request: VenmoRequest, callback: (VenmoPaymentAuthRequest) -> Unit) {
        callback(
            if (request.amount.isNullOrBlank()) VenmoPaymentAuthRequest.Failure(IllegalArgumentException("No amount."))
            else VenmoPaymentAuthRequest.ReadyToLaunch(request)
        )
    }

    fun tokenize(paymentAuthResult: VenmoPaymentAuthResult.Success, callback: (VenmoResult) -> Unit) {
        callback(VenmoResult.Success(PaymentMethodNonce("venmo-" + paymentAuthResult.approval)))
    }
}

class VenmoLauncher {
    /** Would open the Venmo app; the stand-in opens nothing and hands back a started pending request with a new random id. */
    fun launch(activity: ComponentActivity, paymentAuthRequest: VenmoPaymentAuthRequest.ReadyToLaunch): VenmoPendingRequest =
        VenmoPendingRequest.Started(UUID.randomUUID().toString())

    fun handleReturnToApp(pendingRequest: VenmoPendingRequest.Started, intent: Intent): VenmoPaymentAuthResult =
        if (BraintreeStandIn.paid) VenmoPaymentAuthResult.Success(pendingRequest.pendingRequestString)
        else VenmoPaymentAuthResult.NoResult
}

sealed class VenmoPaymentAuthRequest {
    class ReadyToLaunch(val request: VenmoRequest) : VenmoPaymentAuthRequest()
    class Failure(val error: Exception) : VenmoPaymentAuthRequest()
}

sealed class VenmoPendingRequest {
    class Started(val pendingRequestString: String) : VenmoPendingRequest()
    class Failure(val error: Exception) : VenmoPendingRequest()
}

sealed class VenmoPaymentAuthResult {
    class Success(val approval: String) : VenmoPaymentAuthResult()
    object NoResult : VenmoPaymentAuthResult()
    class Failure(val error: Exception) : VenmoPaymentAuthResult()
}

sealed class VenmoResult {
    class Success(val nonce: PaymentMethodNonce) : VenmoResult()
    class Failure(val error: Exception) : VenmoResult()
    object Cancel : VenmoResult()
}
