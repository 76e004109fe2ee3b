/*
 * Runs a Braintree PayPal or Venmo checkout inside an activity and hands the outcome back to the
 * caller as a result intent. The view model supplies a client token through LiveData, and each
 * token builds the launcher and client for the chosen flow, then starts checkout unless one is
 * already pending. The return from the browser or app switch arrives through onNewIntent or
 * onResume. There, handleReturnToApp matches it against the pending request kept in the view
 * model. A successful return is tokenized into a nonce, device data is collected, and the view
 * model turns the nonce and device data into the transaction; any failure along the way finishes
 * with RESULT_CODE_ERROR and a Braintree PaymentError.
 */
package com.zentero.mobile.connect.payment.processor.braintree

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import com.braintreepayments.api.datacollector.DataCollector
import com.braintreepayments.api.datacollector.DataCollectorRequest
import com.braintreepayments.api.datacollector.DataCollectorResult
import com.braintreepayments.api.paypal.PayPalClient
import com.braintreepayments.api.paypal.PayPalLauncher
import com.braintreepayments.api.paypal.PayPalPaymentAuthRequest
import com.braintreepayments.api.paypal.PayPalPaymentAuthResult
import com.braintreepayments.api.paypal.PayPalPendingRequest
import com.braintreepayments.api.paypal.PayPalResult
import com.braintreepayments.api.venmo.VenmoClient
import com.braintreepayments.api.venmo.VenmoLauncher
import com.braintreepayments.api.venmo.VenmoPaymentAuthRequest
import com.braintreepayments.api.venmo.VenmoPaymentAuthResult
import com.braintreepayments.api.venmo.VenmoPendingRequest
import com.braintreepayments.api.venmo.VenmoResult
import com.zentero.mobile.connect.checkout.dialog.CheckoutHelper
import com.zentero.mobile.connect.exception.PaymentError
import com.zentero.mobile.connect.payment.processor.BaseProcessorActivity
import com.zentero.mobile.connect.provider.OppPaymentProvider
import com.zentero.mobile.connect.provider.Transaction
import com.zentero.mobile.connect.utils.Logger

/**
 * The flow is chosen again by isPaypalPayfast at each dispatch, so that choice must stay the same
 * from the token's arrival until the return is handled, or the return goes to the wrong handler.
 */
class BraintreeProcessorActivity : BaseProcessorActivity() {

    private lateinit var payPalClient: PayPalClient
    /**
     * Whether a launcher has been initialized is what hasLauncher and the return handlers test to
     * tell whether a flow was ever set up.
     */
    private lateinit var payPalLauncher: PayPalLauncher

    private lateinit var venmoClient: VenmoClient
    private lateinit var venmoLauncher: VenmoLauncher

    /**
     * Holds the token, pending request and transaction across configuration changes; the companion
     * handlers reach it through their activity argument.
     */
    val viewModel: BraintreeProcessorViewModel by viewModels()

    /**
     * Set once onNewIntent has handled a return, so onResume stops re-reading the original launch
     * intent; nothing resets it.
     */
    private var newIntentReceived = false
    private val tag = "PAYFAST"

    /**
     * Becomes true only after a client token has been observed; before that, onResume has nothing
     * to hand a return to.
     */
    private val hasLauncher: Boolean
        get() = ::payPalLauncher.isInitialized || ::venmoLauncher.isInitialized

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup proceeds if Braintree is available or a transaction already exists; only with
        // neither does it skip building the provider.
        if (!viewModel.isPayfastAvailable() && !viewModel.isTransactionInitialized()) {
            // isPayfastAvailable has reported the missing dependency; its ui state finishes the activity.
            observeViewModel()
            return
        }

        // Building the provider or initializing the view model can throw; the exception's message,
        // or a generic one when it is null, finishes the activity as a Braintree error.
        try {
            val oppPaymentProvider = OppPaymentProvider(this, viewModel.getPaymentParams().providerMode)
            observeViewModel()
            viewModel.initViewModel(oppPaymentProvider)
        } catch (e: Exception) {
            finishWithError(e.message ?: "An unexpected error occurred.")
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Android calls onResume right after onNewIntent, so this flag keeps onResume from
        // handling the stale launch intent after the fresh one.
        newIntentReceived = true
        dispatchByFlow(
            onPayPal = { handlePayPalReturn(intent) },
            onVenmo = { handleVenmoReturn(intent) }
        )
    }

    override fun onResume() {
        super.onResume()
        // Without a launcher, the return handlers would finish with an error, so the first resume
        // before any token arrives must be skipped; after that, a return carried in the launch
        // intent is handled here.
        if (!newIntentReceived && hasLauncher) {
            dispatchByFlow(
                onPayPal = { handlePayPalReturn(this.intent) },
                onVenmo = { handleVenmoReturn(this.intent) }
            )
        }
    }

    /**
     * Packs the transaction and error under the companion keys; either may be null, for example
     * the transaction when finishWithError runs before one is initialized.
     */
    override fun createIntent(transaction: Transaction?, error: PaymentError?): Intent {
        val intent = Intent()
        intent.putExtra(TRANSACTION_EXTRA_KEY, transaction)
        intent.putExtra(ERROR_EXTRA_KEY, error)
        return intent
    }

    /**
     * Anything that is not PayPal is treated as Venmo; there is no third branch.
     */
    private fun dispatchByFlow(onPayPal: () -> Unit, onVenmo: () -> Unit) {
        if (viewModel.isPaypalPayfast()) {
            onPayPal()
        } else {
            onVenmo()
        }
    }

    /**
     * Used when the ui state reports completion, returning the view model's own transaction rather
     * than one built from a nonce.
     */
    private fun completeWithTransaction() {
        finishWithResult(Activity.RESULT_OK, viewModel.getTransaction())
    }

    /**
     * The transaction is read only if the view model reports it initialized, so errors raised
     * before initialization still finish.
     */
    private fun finishWithError(errorMessage: String) {
        finishWithResult(
            RESULT_CODE_ERROR,
            if (viewModel.isTransactionInitialized()) viewModel.getTransaction() else null,
            PaymentError.getBraintreeError(errorMessage)
        )
    }

    // ========================== PayPal Flow ==========================

    private fun initPaypal(clientToken: String) {
        // The return URI comes from the PayPal payfast config; the shopper result URL comes from
        // the same helper the Venmo client uses.
        payPalLauncher = PayPalLauncher()
        payPalClient = PayPalClient(
            this,
            clientToken,
            Uri.parse(viewModel.getPaypalPayFastPaymentParams().config.appLinkReturnUrl),
            CheckoutHelper.getPaypalPayfastShopperResultUrl()
        )
        // A checkout already pending (the activity was recreated during it) is not started again.
        if (!viewModel.hasPendingRequest()) startPayPalCheckout()
    }

    /**
     * A null checkout request does nothing here; otherwise the auth request goes to the companion
     * handler, which launches the flow and stores the pending string.
     */
    private fun startPayPalCheckout() {
        viewModel.getPaypalCheckoutRequest()?.let {
            payPalClient.createPaymentAuthRequest(this, it) { paymentAuthRequest ->
                handlePayPalAuthRequest(this, paymentAuthRequest)
            }
        }
    }

    /**
     * Reached from both onNewIntent and onResume, so it returns quietly whenever the view model
     * reports no pending request.
     */
    private fun handlePayPalReturn(intent: Intent) {
        if (!::payPalLauncher.isInitialized) {
            finishWithError("Unexpected return error, payPalLauncher is null.")
            return
        }
        if (!viewModel.hasPendingRequest()) return

        // The stored pending string is wrapped back into a Started request so the launcher can
        // match the returning intent to the launch that produced it.
        when (
            val result = payPalLauncher.handleReturnToApp(
                PayPalPendingRequest.Started(viewModel.getPendingRequestString()),
                intent
            )
        ) {
            is PayPalPaymentAuthResult.Success -> {
                Logger.info(tag, "handleReturnToApp: Success")
                tokenizePayPal(result)
                // The stored string is reset to empty only on success; the failure branches leave
                // it and finish the activity instead.
                viewModel.setPendingRequestString("")
                // The return data has been handled
                intent.data = null
            }
            is PayPalPaymentAuthResult.NoResult ->
                finishWithError("No result from PayPal flow, user may have canceled the flow.")
            is PayPalPaymentAuthResult.Failure ->
                finishWithError("Failed to complete PayPal flow: ${result.error.message}")
        }
    }

    /**
     * Exchanges the auth result for a nonce; the callback goes to handlePayPalResult in the
     * companion.
     */
    private fun tokenizePayPal(success: PayPalPaymentAuthResult.Success) {
        payPalClient.tokenize(success) { result ->
            handlePayPalResult(this, result)
        }
    }

    // ========================== Venmo Flow ==========================

    private fun initVenmo(clientToken: String) {
        // Mirrors initPaypal with the Venmo config; here the view model keeps the whole Started
        // request instead of a string.
        venmoLauncher = VenmoLauncher()
        venmoClient = VenmoClient(
            this,
            clientToken,
            Uri.parse(viewModel.getVenmoPayFastPaymentParams().config.appLinkReturnUrl),
            CheckoutHelper.getPaypalPayfastShopperResultUrl()
        )
        // A stored pending request means a Venmo launch is already out, so no new auth request is
        // created.
        if (viewModel.getVenmoPendingRequest() == null) initVenmoCheckout()
    }

    private fun initVenmoCheckout() {
        viewModel.getVenmoCheckoutRequest()?.let {
            venmoClient.createPaymentAuthRequest(this, it) { paymentAuthRequest ->
                handleVenmoAuthRequest(this, paymentAuthRequest)
            }
        }
    }

    /**
     * Unlike the PayPal path, the pending request is cleared after any result, success or not.
     */
    private fun handleVenmoReturn(intent: Intent) {
        if (!::venmoLauncher.isInitialized) {
            finishWithError("Unexpected return error, venmoLauncher is null.")
            return
        }
        val pendingRequest: VenmoPendingRequest.Started? = viewModel.getVenmoPendingRequest()

        // With no pending request nothing happens, which covers a resume before launch and one
        // after a handled return.
        pendingRequest?.let {
            when (val result = venmoLauncher.handleReturnToApp(it, intent)) {
                is VenmoPaymentAuthResult.Success -> tokenizeVenmo(result)
                else -> {
                    finishWithError("Failed to complete Venmo flow, user may have canceled the flow or an error occurred.")
                }
            }
            // Cleared even after finishWithError, so a resume before the activity goes away does
            // not process the same return twice.
            viewModel.setVenmoPendingRequest(null)
        }
    }

    private fun tokenizeVenmo(success: VenmoPaymentAuthResult.Success) {
        venmoClient.tokenize(success) { result ->
            handleVenmoResult(this, result)
        }
    }

    // ========================== Shared Callbacks ==========================

    /** Called after PayPal or Venmo tokenization succeeds. */
    private fun collectDeviceData(nonce: String) {
        // The collector is built with the same client token that built the PayPal or Venmo client.
        val clientToken = viewModel.getClientTokenLiveData().value.orEmpty()
        val dataCollector = DataCollector(this, clientToken)

        // The view model's location consent flag is passed in the request, deciding whether
        // location data may be collected.
        dataCollector.collectDeviceData(
            this,
            DataCollectorRequest(viewModel.hasUserLocationConsent())
        ) { dataCollectorResult ->
            when (dataCollectorResult) {
                is DataCollectorResult.Success -> {
                    handleDeviceDataSuccess(nonce, dataCollectorResult.deviceData)
                    Logger.info("collectDeviceData: Device data collection successful")
                }
                is DataCollectorResult.Failure -> {
                    Logger.info("collectDeviceData: Device data collection failed - ${dataCollectorResult.error.message}")
                    handleDeviceDataFailure(dataCollectorResult.error.message)
                }
            }
        }
    }

    /** Called once device data has been collected. */
    private fun handleDeviceDataSuccess(nonce: String, deviceData: String?) {
        // The view model builds the final transaction from the nonce and the device data, which
        // may be null, using the same flow check that started checkout.
        dispatchByFlow(
            onPayPal = {
                val transaction = viewModel.getPaypalTransaction(nonce, deviceData)
                finishWithResult(Activity.RESULT_OK, transaction)
            },
            onVenmo = {
                val transaction = viewModel.getVenmoTransaction(nonce, deviceData)
                finishWithResult(Activity.RESULT_OK, transaction)
            }
        )
    }

    /** Called when device data collection fails. */
    private fun handleDeviceDataFailure(error: String?) {
        // A device data failure fails the whole payment, even though a nonce was already obtained.
        finishWithError("Failed to collect device data: $error")
    }

    // ========================== Observers ==========================

    private fun observeViewModel() {
        // LiveData redelivers its latest value to a new observer, so a recreated activity gets the
        // token again; this is why each init checks for a pending request before starting
        // checkout.
        viewModel.getClientTokenLiveData().observe(this) { clientToken ->
            clientToken?.let {
                // Null tokens are ignored. Each non-null emission builds a fresh launcher and
                // client, and starts checkout unless one is pending.
                dispatchByFlow(
                    onPayPal = { initPaypal(it) },
                    onVenmo = { initVenmo(it) }
                )
            }
        }

        // onComplete takes priority; onError is looked at only when completion is not set, and a
        // state with neither does nothing.
        viewModel.getUiState().observe(this) { uiState ->
            if (uiState.onComplete) {
                completeWithTransaction()
            } else {
                uiState.onError?.let { finishWithError(it) }
            }
        }
    }

    /**
     * Companion functions can reach the activity's private launchers, clients and methods through
     * the activity argument.
     */
    companion object {
        const val ERROR_EXTRA_KEY = "com.zentero.mobile.connect.payment.processor.payfast.error"
        const val TRANSACTION_EXTRA_KEY = "com.zentero.mobile.connect.payment.processor.payfast.transaction"
        /**
         * Result code used for every error finish; success finishes with RESULT_OK.
         */
        const val RESULT_CODE_ERROR = 1006

        // ==================== PayPal Auth Request/Result Handlers ====================

        private fun handlePayPalAuthRequest(
            activity: BraintreeProcessorActivity,
            paymentAuthRequest: PayPalPaymentAuthRequest
        ) {
            // Only a Started launch is remembered, as its pending string, which handlePayPalReturn
            // needs later; a launch failure and an auth request failure both finish with an error.
            when (paymentAuthRequest) {
                is PayPalPaymentAuthRequest.ReadyToLaunch -> {
                    when (val request = activity.payPalLauncher.launch(activity, paymentAuthRequest)) {
                        is PayPalPendingRequest.Started -> {
                            activity.viewModel.setPendingRequestString(
                                request.pendingRequestString)
                        }

                        is PayPalPendingRequest.Failure ->
                            activity.finishWithError("Failed to start PayPal flow: ${request.error.message}")
                    }
                }

                is PayPalPaymentAuthRequest.Failure ->
                    activity.finishWithError("Failed to create PayPal checkout: ${paymentAuthRequest.error.message}")
            }
        }

        private fun handlePayPalResult(
            activity: BraintreeProcessorActivity,
            result: PayPalResult
        ) {
            // Success passes the nonce on to device data collection; failure and cancel both
            // finish with an error.
            when (result) {
                is PayPalResult.Success -> {
                    Logger.info("completePayPalFlow: nonce received")
                    activity.collectDeviceData(result.nonce.string)
                }

                is PayPalResult.Failure ->
                    activity.finishWithError("Failed to tokenize ${result.error.message}")

                is PayPalResult.Cancel -> {
                    activity.finishWithError("User canceled PayPal flow.")
                    Logger.info("completePayPalFlow: User canceled PayPal flow")
                }
            }
        }

        // ==================== Venmo Auth Request/Result Handlers ====================

        private fun handleVenmoAuthRequest(
            activity: BraintreeProcessorActivity,
            paymentAuthRequest: VenmoPaymentAuthRequest
        ) {
            when (paymentAuthRequest) {
                is VenmoPaymentAuthRequest.ReadyToLaunch -> {
                    // The whole Started request is stored so that handleVenmoReturn can pass it
                    // straight back to the launcher.
                    when (val request = activity.venmoLauncher.launch(activity, paymentAuthRequest)) {
                        is VenmoPendingRequest.Started ->
                            activity.viewModel.setVenmoPendingRequest(request)

                        is VenmoPendingRequest.Failure ->
                            activity.finishWithError("Failed to start PayPal flow: ${request.error.message}")
                    }
                }

                is VenmoPaymentAuthRequest.Failure ->
                    activity.finishWithError("Failed to start PayPal flow: ${paymentAuthRequest.error.message}")
            }
        }

        private fun handleVenmoResult(
            activity: BraintreeProcessorActivity,
            result: VenmoResult
        ) {
            // As with PayPal, only success continues to device data collection; failure and cancel
            // both end the activity.
            when (result) {
                is VenmoResult.Success -> activity.collectDeviceData(result.nonce.string)
                is VenmoResult.Failure -> activity.finishWithError("Failed to tokenize ${result.error.message}")
                is VenmoResult.Cancel -> {
                    activity.finishWithError("User canceled Venmo flow.")
                }
            }
        }
    }
}
