package com.zentero.mobile.connect.provider.parser.transaction

import com.zentero.mobile.connect.provider.Transaction
import com.zentero.mobile.connect.provider.model.response.transaction.TransactionResponse

/**
 * Puts what a brand's transaction response carries on the transaction.
 */
internal abstract class AbstractTransactionResponseParser<T : TransactionResponse> {

    abstract fun updateTransaction(transactionResponse: T, transaction: Transaction)
}
