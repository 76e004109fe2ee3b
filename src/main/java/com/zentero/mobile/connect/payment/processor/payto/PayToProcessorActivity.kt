/*
 * Shows the PayTo processing step: it starts the view model's status polling, watches its UI state
 * and finishes with a result intent that carries the transaction and, on failure, a PaymentError.
 * A completed state finishes with RESULT_OK. An error state or a back press finishes with
 * RESULT_CODE_ERROR, and the transaction is passed back whenever the saved state holds one.
 */
package com.zentero.mobile.connect.payment.processor.payto

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import com.zentero.mobile.connect.exception.PaymentError
import com.zentero.mobile.connect.payment.processor.BaseProcessorActivity
import com.zentero.mobile.connect.provider.Transaction

internal class PayToProcessorActivity : BaseProcessorActivity() {

    companion object {
        const val TRANSACTION_EXTRA_KEY = "com.zentero.mobile.connect.payment.processor.payto.transaction"
        const val ERROR_EXTRA_KEY = "com.zentero.mobile.connect.payment.processor.payto.error"
        /**
         * Result code for both the polling error path and the back press path.
         */
        const val RESULT_CODE_ERROR = 1004
    }

    /**
     * The factory builds the view model's saved state handle from this activity's creation extras,
     * so getTransaction reads the launching intent's extra.
     */
    val viewModel: PayToProcessorViewModel by lazy {
        ViewModelProvider(this, PayToProcessorViewModel.factory)[PayToProcessorViewModel::class.java]
    }

    private fun observeUiState() {
        viewModel.uiState.observe(this) { uiState ->
            if (uiState.onComplete) {
                // A completed state with no transaction leaves the activity open.
                viewModel.getTransaction()?.let { finishWithResult(Activity.RESULT_OK, it) }
            } else uiState.onError?.let {
                finishWithResult(RESULT_CODE_ERROR, viewModel.getTransaction(), it)
            }
        }
    }

    override fun createIntent(transaction: Transaction?, error: PaymentError?): Intent = Intent().apply {
        putExtra(TRANSACTION_EXTRA_KEY, transaction)
        putExtra(ERROR_EXTRA_KEY, error)
    }

    /**
     * The callback is enabled, so back never closes the screen silently: leaving mid-poll reports
     * an error because the outcome is not yet known.
     */
    internal fun handleBackPressed() = onBackPressedDispatcher.addCallback(this,
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishWithResult(
                    RESULT_CODE_ERROR,
                    viewModel.getTransaction(),
                    PaymentError.getPayToError(
                        "Transaction state is unknown, request payment status to get the actual state."
                    )
                )
            }
        })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeUiState()
        handleBackPressed()
        viewModel.pollStatus()
    }
}
