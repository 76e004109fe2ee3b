// Stand-in for the Braintree Android SDK 5 (Maven Central serves only 4.x, another API): the Venmo
// request and the values set on it, with the members this library calls. Of the positional
// constructor arguments, only the amount is kept.
@file:Suppress("UNUSED_PARAMETER")

package com.braintreepayments.api.venmo

class VenmoRequest(
    paymentMethodUsage: VenmoPaymentMethodUsage,
    a2: Any?, a3: Boolean,
    a4: Any?, displayName: String?, hasUserLocationConsent: Boolean,
    isVaultRequested: Boolean, val amount: String?,
    a9: Any?, a10: Any?, a11: Any?, a12: Any?, a13: Boolean
) {
    var lineItems: ArrayList<VenmoLineItem>? = null
    var subTotalAmount: String? = null
    var discountAmount: String? = null
    var taxAmount: String? = null
    var shippingAmount: String? = null
}

enum class VenmoPaymentMethodUsage { MULTI_USE }

data class VenmoLineItem(
    val kind: String?,
    val name: String,
    val quantity: String,
    val unitAmount: String,
    val productCode: String?,
    val description: String?,
    val unitTaxAmount: String?,
    val url: String?
)
