package com.zentero.mobile.connect.payment.processor

import android.content.Intent
import androidx.activity.ComponentActivity
import com.zentero.mobile.connect.exception.PaymentError
import com.zentero.mobile.connect.provider.Transaction

/**
 * A screen that runs one brand's payment flow and finishes with its result: the transaction, an
 * error, or both.
 */
abstract class BaseProcessorActivity : ComponentActivity() {

    protected abstract fun createIntent(transaction: Transaction?, error: PaymentError?): Intent

    protected fun finishWithResult(resultCode: Int, transaction: Transaction?, error: PaymentError? = null) {
        setResult(resultCode, createIntent(transaction, error))
        finish()
    }
}
