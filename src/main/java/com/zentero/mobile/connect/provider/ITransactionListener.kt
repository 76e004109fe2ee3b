/*
 * Declares the callbacks for a transaction that completes or fails, and for a payment config
 * request that fails or succeeds; the failure callbacks carry a PaymentError.
 */
package com.zentero.mobile.connect.provider

import com.zentero.mobile.connect.exception.PaymentError
import com.zentero.mobile.connect.payment.CheckoutInfo

interface ITransactionListener {

    fun transactionCompleted(transaction: Transaction)

    fun transactionFailed(transaction: Transaction, error: PaymentError)

    fun paymentConfigRequestFailed(error: PaymentError)

    fun paymentConfigRequestSucceeded(checkoutInfo: CheckoutInfo)
}
