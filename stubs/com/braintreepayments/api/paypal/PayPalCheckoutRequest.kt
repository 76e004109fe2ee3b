// Stand-in for the Braintree Android SDK 5 (Maven Central serves only 4.x, another API): the PayPal
// checkout request and the values set on it, with the members this library calls. Of the positional
// constructor arguments, only the amount is kept.
@file:Suppress("UNUSED_PARAMETER")

package com.braintreepayments.api.paypal

import com.braintreepayments.api.core.PostalAddress

class PayPalCheckoutRequest(
    val amount: String,
    hasUserLocationConsent: Boolean,
    a3: Any?, a4: Any?, a5: Any?,
    a6: Boolean, a7: Boolean,
    isVaultRequested: Boolean,
    a9: Any?, a10: Any?, a11: Any?, a12: Any?,
    a13: Any?, a14: Boolean,
    a15: Boolean, a16: Any?, a17: Any?,
    a18: Any?, a19: Any?, a20: Any?, a21: Any?,
    a22: Any?, a23: Any?, a24: Any?,
    a25: Any?, a26: Any?
) {
    var currencyCode: String? = null
    var intent: PayPalPaymentIntent? = null
    var userAuthenticationEmail: String? = null
    var displayName: String? = null
    var userAction: PayPalPaymentUserAction? = null
    var shippingAddressOverride: PostalAddress? = null
    var lineItems: List<PayPalLineItem>? = null
    var userPhoneNumber: PayPalPhoneNumber? = null
    var contactInformation: PayPalContactInformation? = null
}

enum class PayPalPaymentIntent { ORDER }

enum class PayPalPaymentUserAction { USER_ACTION_DEFAULT, USER_ACTION_COMMIT, USER_ACTION_SETUP_NOW }

data class PayPalPhoneNumber(val countryCode: String, val nationalNumber: String)

data class PayPalContactInformation(val recipientEmail: String?, val recipientPhoneNumber: PayPalPhoneNumber?)

data class PayPalLineItem(
    val kind: String?,
    val name: String,
    val quantity: String,
    val unitAmount: String,
    val productCode: String?,
    val description: String?,
    val unitTaxAmount: String?,
    val url: String?
)
