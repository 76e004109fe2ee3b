package com.zentero.mobile.connect.payment.processor.braintree

import com.braintreepayments.api.core.PostalAddress

/**
 * The address and contact a PayPal checkout ships to instead of the buyer's own.
 */
data class ShippingAddressOverride(
    val line1: String?,
    val line2: String?,
    val city: String?,
    val phone: String?,
    val postalCode: String?,
    val countryCode: String?,
    val state: String?,
    val phoneCountryCode: String?,
    val shippingEmail: String?,
    val recipientName: String?
) {
    fun toPostalAddress() =
        PostalAddress(recipientName, line1, line2, city, state, postalCode, countryCode, phone)
}
