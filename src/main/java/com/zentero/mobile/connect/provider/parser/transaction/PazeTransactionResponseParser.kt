/*
 * Copies a Paze transaction response's redirect data onto a Transaction and marks it asynchronous.
 */
package com.zentero.mobile.connect.provider.parser.transaction

import com.zentero.mobile.connect.provider.Transaction
import com.zentero.mobile.connect.provider.TransactionType
import com.zentero.mobile.connect.provider.model.response.transaction.PazeTransactionResponse

internal class PazeTransactionResponseParser :
    AbstractTransactionResponseParser<PazeTransactionResponse>() {

    override fun updateTransaction(
        transactionResponse: PazeTransactionResponse,
        transaction: Transaction
    ) {
        // Takes the first parameter named paypipeCallbackUrl; a null redirect or parameter list
        // yields null.
        val pazeParameter = transactionResponse.redirect?.parameters?.firstOrNull {
            it.name == "paypipeCallbackUrl"
        }

        if (pazeParameter != null) {
            transaction.brandSpecificInfo.put("paypipeCallbackUrl", pazeParameter.value)
        }

        // With no redirect, redirectUrl keeps its previous value.
        transactionResponse.redirect?.let {
            transaction.redirectUrl = it.shortUrl
        }

        // Set unconditionally, even without a redirect.
        transaction.transactionType = TransactionType.ASYNC
    }
}
