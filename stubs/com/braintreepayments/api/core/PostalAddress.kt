// Stand-in for the Braintree Android SDK 5 (Maven Central serves only 4.x, another API): the postal
// address a PayPal checkout request ships to.
package com.braintreepayments.api.core

data class PostalAddress(
    val recipientName: String?,
    val line1: String?,
    val line2: String?,
    val city: String?,
    val state: String?,
    val postalCode: String?,
    val countryCode: String?,
    val phone: String?
)
