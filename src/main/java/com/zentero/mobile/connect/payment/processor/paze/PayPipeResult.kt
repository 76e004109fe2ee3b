package com.zentero.mobile.connect.payment.processor.paze

import com.zentero.mobile.connect.exception.PaymentError

/**
 * The outcome of a PayPipe redirect or cancellation.
 */
sealed class PayPipeResult {

    object Success : PayPipeResult()

    data class Error(val error: PaymentError) : PayPipeResult()
}
