/*
 * Turns the outcome of a Paze checkout redirect, or a user cancellation, into a PayPipeResult for
 * the screen to observe. The transaction comes from the SavedStateHandle. Its paypipeCallbackUrl
 * is notified by a background GET built with buildPayPipeUrl before the result is posted. While
 * that request runs, uiState shows processing. Both LiveData values are set on the main
 * dispatcher, and the factory builds the ViewModel with a handle taken from the creation extras.
 */
package com.zentero.mobile.connect.payment.processor.paze

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.zentero.mobile.connect.exception.PaymentError
import com.zentero.mobile.connect.provider.HttpUtils
import com.zentero.mobile.connect.provider.Transaction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * The dispatchers are constructor parameters so the network call and the LiveData updates can run
 * on other dispatchers, for example in tests; the defaults are IO and Main.
 */
class PazeProcessorViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : ViewModel() {

    /**
     * Holds the latest outcome; each handle call posts exactly one value, either at once or after
     * the callback request ends.
     */
    private val _payPipeResult = MutableLiveData<PayPipeResult>()
    val payPipeResult: LiveData<PayPipeResult> = _payPipeResult

    private val _uiState = MutableLiveData(PazeUiState())
    val uiState: LiveData<PazeUiState> = _uiState

    /**
     * Read from the saved state on each access, so it is null until a Transaction is stored under
     * this key.
     */
    val transaction: Transaction? get() =
        savedStateHandle["com.zentero.mobile.connect.payment.processor.paze.transaction"]

    fun handlePayPipeRedirect(url: String?) {
        val (status, responseBase64) = parsePayPipeRedirect(url)
        val callbackUrl = transaction?.brandSpecificInfo?.get("paypipeCallbackUrl")

        // Without a fragment response or a callback URL, the callback is not called and the flow
        // ends as a cancel error.
        if (responseBase64 == null || callbackUrl == null) {
            _payPipeResult.value = PayPipeResult.Error(PaymentError.getPazeCancelError(
                "Invalid redirect response received."))
            return
        }

        val payPipeCallbackUrl = buildPayPipeUrl(callbackUrl, status, responseBase64)

        showProcessing()
        viewModelScope.launch(ioDispatcher) {
            try {
                // The callback request is limited to 10000 ms; a timeout is caught below like any
                // other failure, so it never changes the result.
                withTimeout(10000) {
                    HttpUtils.sendGetRequest(payPipeCallbackUrl)
                }
            } catch (exception: Exception) {
                // The result is taken from the redirect status either way
            }
            // LiveData.value must be set on the main thread, so the code switches back before
            // hiding the spinner and posting.
            withContext(mainDispatcher) {
                hideProcessing()
                _payPipeResult.value = getResultFromRedirectStatus(status)
            }
        }
    }

    fun handleCancellation() {
        val callbackUrl = transaction
            ?.brandSpecificInfo
            ?.get("paypipeCallbackUrl")

        // The callback is told "cancelled" with an empty response; whether or not that request
        // fails, the user sees the same cancel error.
        if (callbackUrl != null) {
            val url = buildPayPipeUrl(callbackUrl, "cancelled", "")
            showProcessing()
            viewModelScope.launch(ioDispatcher) {
                runCatching { HttpUtils.sendGetRequest(url) }
                withContext(mainDispatcher) {
                    hideProcessing()
                    _payPipeResult.value = PayPipeResult.Error(PaymentError.getPazeCancelError(
                        "User cancelled the payment. Please get the payment status."
                    ))
                }
            }
        } else {
            _payPipeResult.value = PayPipeResult.Error(PaymentError.getPazeCancelError(
                "User cancelled the payment. Please get the payment status."
            ))
        }

    }

    fun parsePayPipeRedirect(url: String?): Pair<String?, String?> {
        if (url == null) return null to null

        val uri = Uri.parse(url)

        val status = uri.getQueryParameter("status") // e.g., "success"

        // The response parameter is inside the fragment
        val fragment = uri.fragment
        val responseBase64 = if (fragment?.startsWith("response=") == true) {
            fragment.removePrefix("response=")
        } else null

        return status to responseBase64
    }

    fun buildPayPipeUrl(callbackUrl: String?, status: String?, responseBase64: String?): String {
        // Parameters are appended with "&", so callbackUrl must already carry a query; the values are
        // URL-encoded. Example: "cb?id=1", "success", "a+b=" gives "cb?id=1&status=success&response=a%2Bb%3D".
        return "$callbackUrl&status=${Uri.encode(status ?: "")}&response=${Uri.encode(responseBase64 ?: "")}"
    }

    fun getResultFromRedirectStatus(status: String?): PayPipeResult {
        // Matching ignores case, so "FAILED" gives a failed error; null or any other word, such as
        // "pending", falls through to the cancel error.
        return when (status?.lowercase()) {
            "success" -> PayPipeResult.Success
            "failed" -> PayPipeResult.Error(PaymentError.getPazeFailedError(
                "Paze payment failed. Status: $status"
            ))
            else -> PayPipeResult.Error(PaymentError.getPazeCancelError(
                "Paze payment cancelled. Status: $status"
            ))
        }
    }

    /**
     * copy keeps any other state fields; if the current value were null, the state would stay
     * null.
     */
    fun showProcessing() { _uiState.value = _uiState.value?.copy(isProcessing = true) }

    fun hideProcessing() { _uiState.value = _uiState.value?.copy(isProcessing = false) }

    companion object {
        /**
         * Uses the CreationExtras overload so the handle is bound to the owner's saved state.
         */
        val factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                return PazeProcessorViewModel(
                    savedStateHandle = extras.createSavedStateHandle(),
                    ioDispatcher = Dispatchers.IO,
                    mainDispatcher = Dispatchers.Main
                ) as T
            }
        }
    }
}
