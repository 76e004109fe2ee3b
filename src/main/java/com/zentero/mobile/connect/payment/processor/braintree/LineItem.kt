package com.zentero.mobile.connect.payment.processor.braintree

import com.braintreepayments.api.paypal.PayPalLineItem
import com.braintreepayments.api.venmo.VenmoLineItem

/**
 * One line of a Braintree checkout, as the PayPal or the Venmo request takes it.
 */
data class LineItem(
    val kind: String?,
    val name: String,
    val quantity: String,
    val unitAmount: String,
    val productCode: String?,
    val description: String?,
    val unitTaxAmount: String?,
    val url: String?
) {
    fun toPaypalLineItem() =
        PayPalLineItem(kind, name, quantity, unitAmount, productCode, description, unitTaxAmount, url)

    fun toVenmoLineItem() =
        VenmoLineItem(kind, name, quantity, unitAmount, productCode, description, unitTaxAmount, url)
}
