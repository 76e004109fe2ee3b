package com.zentero.mobile.connect.payment.processor.braintree

/**
 * A shipping option of a Braintree checkout.
 */
data class ShippingOptions(
    val label: String?,
    val selected: Boolean?,
    val type: String?
)
