/*
 * Holds a nullable shipping address from a response and maps it into the braintree processor's
 * ShippingAddressOverride.
 */
package com.zentero.mobile.connect.provider.model.response

import androidx.annotation.Keep

@Keep
data class ShippingAddressOverride(
    val recipientName: String?,
    val city: String?,
    val countryCode: String?,
    val line1: String?,
    val line2: String?,
    val postalCode: String?,
    val state: String?,
    val phone: String?,
    var phoneCountryCode: String?,
    var shippingEmail: String?
) {

    fun toShippingAddressOverride(): com.zentero.mobile.connect.payment.processor.braintree.ShippingAddressOverride {
        // Arguments are positional and ordered unlike this class's properties, so they must track
        // the target constructor's parameter order exactly.
        return com.zentero.mobile.connect.payment.processor.braintree.ShippingAddressOverride(
            line1,
            line2,
            city,
            phone,
            postalCode,
            countryCode,
            state,
            phoneCountryCode,
            shippingEmail,
            recipientName
        )
    }

}
