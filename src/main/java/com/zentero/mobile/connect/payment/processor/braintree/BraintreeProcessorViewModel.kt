/*
 * Holds the state of one PayPal PayFast or Venmo PayFast checkout so that it survives
 * configuration changes. On construction it restores the Transaction from the SavedStateHandle and
 * picks the flow from its payment brand. initViewModel must then be called with a provider; it
 * starts a background fetch of the checkout info and posts the client token to a LiveData. The
 * screen builds the PayPal or Venmo request from that info, keeps any pending request while the
 * user is away, and turns the returned nonce and device data into a Transaction. Completion and
 * errors reach the UI through a single UiState that is set on the main thread.
 */
package com.zentero.mobile.connect.payment.processor.braintree

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braintreepayments.api.paypal.PayPalCheckoutRequest
import com.braintreepayments.api.venmo.VenmoPendingRequest
import com.braintreepayments.api.venmo.VenmoRequest
import com.zentero.mobile.connect.exception.PaymentError
import com.zentero.mobile.connect.payment.CheckoutInfo
import com.zentero.mobile.connect.payment.PaymentParams
import com.zentero.mobile.connect.payment.braintree.PaypalPayFastPaymentParams
import com.zentero.mobile.connect.payment.braintree.VenmoPayFastPaymentParams
import com.zentero.mobile.connect.provider.HttpUtils
import com.zentero.mobile.connect.provider.ITransactionListener
import com.zentero.mobile.connect.provider.OppPaymentProvider
import com.zentero.mobile.connect.provider.Transaction
import com.zentero.mobile.connect.utils.LibraryHelper
import com.zentero.mobile.connect.utils.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BraintreeProcessorViewModel @JvmOverloads constructor(
    private val savedStateHandle: SavedStateHandle,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel(), ITransactionListener {

    /**
     * Both this field and checkoutId are assigned only in initViewModel, so reading either before
     * that call throws.
     */
    private lateinit var paymentProvider: OppPaymentProvider
    private lateinit var checkoutId: String

    /**
     * Assigned only when the saved state holds a transaction, which is why init checks
     * isTransactionInitialized.
     */
    private lateinit var transaction: Transaction
    private val clientTokenLiveData = MutableLiveData<String?>()
    /**
     * Stays null until fetchClientToken succeeds, so both request builders return null before
     * then.
     */
    private var checkoutInfo: BraintreeCheckoutInfo? = null
    private val mutableUiState = MutableLiveData(UiState())
    private val uiState: LiveData<UiState> = mutableUiState

    /**
     * Starts as true and keeps that value when no transaction is restored.
     */
    private var paypalPayfast = true

    private var pendingRequestString: String? = null

    /**
     * Only one of this field and venmoPayFastPaymentParams is assigned, according to the restored
     * params type, and the getters for the other one throw.
     */
    private lateinit var paypalPayFastPaymentParams: PaypalPayFastPaymentParams

    private var venmoPendingRequest: VenmoPendingRequest.Started? = null
    private lateinit var venmoPayFastPaymentParams: VenmoPayFastPaymentParams

    init {
        restoreTransaction()

        if (!isTransactionInitialized()) {
            onError(error = "Transaction data is not available.")
        } else {
            // Any brand other than PAYPAL_PAYFAST, including an unknown one, selects the Venmo
            // flow.
            paypalPayfast = transaction.paymentParams.paymentBrand == "PAYPAL_PAYFAST"
        }
    }

    private fun fetchClientToken() {
        // Runs on ioDispatcher because the HTTP call blocks, which is also why the result is sent
        // with postValue rather than setValue.
        viewModelScope.launch(ioDispatcher) {
            try {
                checkoutInfo = HttpUtils.getPaypalPayFastClientToken(
                    paymentProvider.getProviderMode(),
                    checkoutId,
                    if(paypalPayfast) "PAYPAL_PAYFAST" else "VENMO_PAYFAST"
                )

                // When checkoutInfo or its token is null, observers receive null as a value.
                clientTokenLiveData.postValue(checkoutInfo?.clientToken)
            } catch (e: Exception) {
                Logger.error("Error fetching braintree configs $e")
                onError("Failed to fetch braintree config.")
            }
        }
    }

    private fun isAppSwitchEnabled(): Boolean {
        // Throws when the restored params were Venmo params, because this field is then never
        // assigned.
        return paypalPayFastPaymentParams.config.enableAppSwitch
    }

    private fun restoreTransaction() {
        try {
            val transactionFromSavedState: Transaction? =
                savedStateHandle[BraintreeProcessorActivity.TRANSACTION_EXTRA_KEY]

            if (transactionFromSavedState != null) {
                transaction = transactionFromSavedState

                // With any other params type the transaction is still set but neither params field
                // is, so later getters throw.
                when (val params = transactionFromSavedState.paymentParams) {
                    is PaypalPayFastPaymentParams -> paypalPayFastPaymentParams = params
                    is VenmoPayFastPaymentParams -> venmoPayFastPaymentParams = params
                    else -> onError(error = "PaymentParams are not initialized correctly.")
                }
            } else {
                // This lambda is never invoked; the missing transaction is reported from init.
                { onError(error = "Transaction is null.") }
            }
        } catch (e: Exception) {
            Logger.error("Error getting data from SavedStateHandle $e")
            // onError only launches a coroutine, so calling it during construction does not change
            // the LiveData synchronously.
            onError(error = "Failed to retrieve data from SavedStateHandle.")
        }
    }

    /**
     * The Braintree client token fetched for the checkout.
     */
    fun getClientTokenLiveData(): LiveData<String?> = clientTokenLiveData

    fun getPaymentParams(): PaymentParams {
        return if (isPaypalPayfast()) {
            paypalPayFastPaymentParams
        } else {
            venmoPayFastPaymentParams
        }
    }
    /**
     * The [PayPalCheckoutRequest], or null if the checkout info has not been fetched.
     */
    fun getPaypalCheckoutRequest(): PayPalCheckoutRequest? =
        checkoutInfo?.toPaypalCheckoutRequest(hasUserLocationConsent(), isAppSwitchEnabled())

    fun getPaypalPayFastPaymentParams() = paypalPayFastPaymentParams

    /**
     * Writes the nonce and device data into the shared params config in place, so a second call
     * overwrites the first, and the returned Transaction wraps that same params object.
     */
    fun getPaypalTransaction(nonce: String, deviceData: String?): Transaction {
        paypalPayFastPaymentParams.config.nonce = nonce
        paypalPayFastPaymentParams.config.deviceData = deviceData

        return Transaction(paypalPayFastPaymentParams)
    }

    fun getPendingRequestString(): String {
        // A missing string reports an error and yields an empty string instead of throwing.
        return pendingRequestString ?: let {
            onError(error = "Unexpected return error, pendingRequestString is null.")
            return ""
        }
    }

    /** True from a PayPal launch until its return has been handled. */
    fun hasPendingRequest(): Boolean = !pendingRequestString.isNullOrEmpty()

    fun getTransaction() = transaction

    fun getUiState(): LiveData<UiState> = uiState

    /**
     * The [VenmoRequest], or null if the checkout info has not been fetched.
     */
    fun getVenmoCheckoutRequest(): VenmoRequest? =
        checkoutInfo?.toVenmoRequest(
            venmoPayFastPaymentParams.config.collectCustomerShippingAddress,
            venmoPayFastPaymentParams.config.collectCustomerShippingAddress
        )

    fun getVenmoPayFastPaymentParams() = venmoPayFastPaymentParams

    fun getVenmoPendingRequest() = venmoPendingRequest

    /**
     * Mutates the Venmo config in place in the same way as getPaypalTransaction.
     */
    fun getVenmoTransaction(nonce: String, deviceData: String?): Transaction {
        venmoPayFastPaymentParams.config.nonce = nonce
        venmoPayFastPaymentParams.config.deviceData = deviceData

        return Transaction(venmoPayFastPaymentParams)
    }

    /**
     * The Venmo params carry no location consent setting here, so the Venmo flow always reports
     * false.
     */
    fun hasUserLocationConsent(): Boolean =
        if (isPaypalPayfast())
            paypalPayFastPaymentParams.config.hasUserLocationConsent
        else
            false

    /**
     * Reads checkoutId from the restored transaction, so this throws if none was restored, and it
     * must come before the token fetch that uses both fields.
     */
    fun initViewModel(paymentProvider: OppPaymentProvider) {
        this.paymentProvider = paymentProvider

        checkoutId = transaction.paymentParams.checkoutId

        fetchClientToken()
    }

    fun isPayfastAvailable(): Boolean {
        // When the library is present the branch returns true at once, and only a missing library
        // falls through to the error. For example, the Venmo flow without the Venmo library
        // reports the Venmo message and returns false.
        val message = if (paypalPayfast) {
            if (!LibraryHelper.isPaypalPayfastAvailable) {
                "Paypal Payfast dependency is required to use Paypal Payfast."
            } else return true
        } else {
            if (!LibraryHelper.isVenmoPayfastAvailable) {
                "Venmo Payfast dependency is required to use Venmo Payfast."
            } else return true
        }

        onError(error = message)
        return false
    }

    fun isPaypalPayfast(): Boolean = paypalPayfast

    fun isTransactionInitialized(): Boolean {
        return ::transaction.isInitialized
    }

    fun onComplete() {
        // Launching on Dispatchers.Main keeps setValue on the main thread. copy keeps the other
        // fields unchanged, and a completion clears any earlier error.
        viewModelScope.launch(Dispatchers.Main) {
            mutableUiState.value =
                mutableUiState.value?.copy(onComplete = true, onError = null)
        }
    }

    fun onError(error: String) {
        // Each call launches on its own, so of several close calls the last one to run decides the
        // state.
        viewModelScope.launch(Dispatchers.Main) {
            mutableUiState.value =
                mutableUiState.value?.copy(onComplete = false, onError = error)
        }
    }

    fun setPendingRequestString(requestString: String) {
        pendingRequestString = requestString
    }

    fun setVenmoPendingRequest(venmoPendingRequest: VenmoPendingRequest.Started?) {
        this.venmoPendingRequest = venmoPendingRequest
    }

    /**
     * The two setters keep these fields exclusive: a completion clears the error, and an error
     * sets onComplete back to false.
     */
    data class UiState(
        val onComplete: Boolean = false,
        val onError: String? = null
    )

    /**
     * Saves the completed transaction and reports completion.
     *
     * @param transaction    The [Transaction] object.
     */
    override fun transactionCompleted(transaction: Transaction) {
        /**
         * Writing the result back under the restore key lets a recreated ViewModel pick up the
         * final transaction instead of the original one.
         */
        savedStateHandle[BraintreeProcessorActivity.TRANSACTION_EXTRA_KEY] = transaction

        onComplete()
    }

    /**
     * Saves the failed transaction and reports the error.
     *
     * @param transaction    The [Transaction] object.
     * @param error          The [PaymentError] object.
     */
    override fun transactionFailed(transaction: Transaction, error: PaymentError) {
        // Stored under the same key as on completion, so a restore after failure sees the failed
        // transaction.
        savedStateHandle[BraintreeProcessorActivity.TRANSACTION_EXTRA_KEY] = transaction

        onError(error.errorMessage)
    }

    /**
     * Payment config request failure.
     *
     * @param error The [PaymentError] object.
     */
    override fun paymentConfigRequestFailed(error: PaymentError) {
        //Do nothing in the processor.
    }

    /**
     * Payment config request success.
     *
     * @param checkoutInfo The [CheckoutInfo] object.
     */
    override fun paymentConfigRequestSucceeded(checkoutInfo: CheckoutInfo) {
        //Do nothing in the processor.
    }
}
