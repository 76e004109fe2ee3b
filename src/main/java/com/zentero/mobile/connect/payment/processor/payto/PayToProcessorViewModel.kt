/*
 * Polls a PayTo status endpoint for the transaction in the saved state and publishes the outcome
 * as UI state for the processor activity. pollStatus builds the URL and registers a process
 * lifecycle observer that pauses requests while the app is stopped. It then loops in
 * viewModelScope, so the loop survives activity recreation. Pending repeats, success sets
 * onComplete, and any other answer or a request exception sets onError and ends the loop.
 */
package com.zentero.mobile.connect.payment.processor.payto

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.zentero.mobile.connect.exception.PaymentError
import com.zentero.mobile.connect.provider.HttpUtils
import com.zentero.mobile.connect.provider.Transaction
import com.zentero.mobile.connect.utils.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class PayToProcessorViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * Used as the wait after a pending answer and as the idle wait while paused, so a resumed app
     * may wait up to five seconds before the next request.
     */
    private val pollIntervalMs = 5000L

    private val mutableUiState = MutableLiveData(PayToUiState())

    val uiState: LiveData<PayToUiState> = mutableUiState

    /**
     * Set by the lifecycle observer and read by the loop; false pauses requests without ending the
     * loop.
     */
    private var active = false

    /**
     * Being initialised marks that polling has started, and the loop's finally block unregisters
     * it.
     */
    private lateinit var observer: DefaultLifecycleObserver

    data class PayToUiState(val onComplete: Boolean = false, val onError: PaymentError? = null)

    companion object {
        val factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                // Ignores modelClass and always builds this type from a handle made from the
                // creation extras.
                return PayToProcessorViewModel(extras.createSavedStateHandle()) as T
            }
        }
    }

    fun getTransaction(): Transaction? = savedStateHandle[PayToProcessorActivity.TRANSACTION_EXTRA_KEY]

    /**
     * Joins the first added parameter with &, so the stored URL must already hold a query string;
     * e.g. base S?a=1, txnId T1 and validUntil V give S?a=1&txId=T1&validUntil=V, with no
     * encoding.
     */
    private fun buildPollUrl(transaction: Transaction): String {
        val payToStatusUrl = transaction.brandSpecificInfo["payToStatusUrl"]
        val txId = transaction.brandSpecificInfo["txnId"]
        val validUntil = transaction.brandSpecificInfo["validUntil"]
        return "$payToStatusUrl&txId=$txId&validUntil=$validUntil"
    }

    /**
     * setValue must run on the main thread, hence the loop's switch to Dispatchers.Main; the value
     * starts as a default state, so copy has a source.
     */
    fun onComplete() = mutableUiState.setValue(mutableUiState.value?.copy(
        onComplete = true,
        onError = null
    ))

    fun onError(error: PaymentError) = mutableUiState.setValue(mutableUiState.value?.copy(
        onComplete = false,
        onError = error
    ))

    fun pollStatus() {
        // Once per view model: a recreated activity (rotation) keeps the loop already running.
        if (::observer.isInitialized) return
        active = true
        val transaction = getTransaction()
        if (transaction != null) {
            val pollingUrl = buildPollUrl(transaction)
            addLifecycleObserver()
            viewModelScope.launch {
                try {
                    while (true) {
                        if (active) {
                            // An exception's text becomes the status, so it reaches the error
                            // branch and ends polling instead of retrying.
                            val statusResult = try {
                                withContext(ioDispatcher) {
                                    HttpUtils.sendPayToStatusRequest(pollingUrl)
                                }
                            } catch (ex: Exception) {
                                Logger.error("PayTo Polling", "Error sending request:$ex")
                                ex.toString()
                            }
                            // Case-insensitive match: PENDING and Pending both wait and repeat.
                            when (statusResult.lowercase()) {
                                "pending" -> delay(pollIntervalMs) // poll again if the status is pending
                                "success" -> {
                                    withContext(Dispatchers.Main) {
                                        active = false
                                        onComplete()
                                    }
                                    break
                                }
                                else -> {
                                    withContext(Dispatchers.Main) {
                                        onError(
                                            PaymentError.getPayToError(
                                                "Status: $statusResult, " +
                                                        "request payment status to get the actual state."
                                            )
                                        )
                                    }
                                    break
                                }
                            }
                        } else {
                            // While paused the loop only sleeps, and it checks again once onStart
                            // sets active.
                            delay(pollIntervalMs)
                        }
                    }
                } finally {
                    // Runs on break and on cancellation when the ViewModel is cleared; observer
                    // removal is done on the main thread, NonCancellable so a cancelled loop reaches it.
                    withContext(NonCancellable + Dispatchers.Main) {
                        ProcessLifecycleOwner.get().lifecycle.removeObserver(observer)
                    }
                }
            }
        } else {
            // No observer is set on this path, so a call after recreation comes here again and
            // posts the error again.
            onError(PaymentError.getPayToError("Transaction is null."))
        }
    }

    /**
     * Watches the whole app process, so moving between this app's activities does not pause
     * polling, but leaving the app does.
     */
    private fun addLifecycleObserver() {
        observer = object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                active = true
            }

            override fun onStop(owner: LifecycleOwner) {
                active = false
            }
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    }
}
