package com.zentero.mobile.connect.provider.model.response.transaction

/**
 * A brand's answer to a transaction request, read by its AbstractTransactionResponseParser.
 */
interface TransactionResponse
