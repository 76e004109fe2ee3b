/*
 * Describes one line item of a checkout response and converts it into the Braintree processor's
 * LineItem.
 */
package com.zentero.mobile.connect.provider.model.response

import androidx.annotation.Keep

@Keep
internal data class LineItem(
    val type: String?,
    val kind: String?,
    val name: String,
    val quantity: String,
    val unitAmount: String,
    val productCode: String?,
    val description: String?,
    val unitTaxAmount: String?,
    val url: String?
) {
    fun toLineItem(): com.zentero.mobile.connect.payment.processor.braintree.LineItem {
        // Arguments are positional, and kind wins over type: kind "credit" with type "debit"
        // passes "credit", and type is used only when kind is null.
        return com.zentero.mobile.connect.payment.processor.braintree.LineItem(
            kind ?: type,
            name,
            quantity,
            unitAmount,
            productCode,
            description,
            unitTaxAmount,
            url
        )
    }
}
