/*
 * Transaction response whose only content is an optional redirect.
 */
package com.zentero.mobile.connect.provider.model.response.transaction

import androidx.annotation.Keep

@Keep
data class PazeTransactionResponse(
    val redirect: Redirect?
) : TransactionResponse
