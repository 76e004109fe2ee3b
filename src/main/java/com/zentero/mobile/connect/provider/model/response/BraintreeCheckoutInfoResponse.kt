/*
 * Describes the checkout data for a Braintree payment as carried in a provider response, and
 * converts it into the payment processor's BraintreeCheckoutInfo. Plain fields are copied
 * unchanged, while line items, the shipping address override and the shipping options go through
 * their own conversion methods.
 */
package com.zentero.mobile.connect.provider.model.response

import androidx.annotation.Keep
import com.zentero.mobile.connect.payment.processor.braintree.BraintreeCheckoutInfo

/**
 * Keep stops code shrinking from removing or renaming this class and its members; amount and
 * clientToken are the only non-null fields.
 */
@Keep
internal data class BraintreeCheckoutInfoResponse(
    val amount: String,
    val clientToken: String,

    val currency: String?,

    val displayName: String?,
    val flow: String?,
    val intent: String?,
    val lineItems: List<LineItem>?,
    val shippingAddressOverride: ShippingAddressOverride?,
    val shippingOptions: ShippingOptions?,
    val userAction: String?,
    val userAuthenticationEmail: String?,
    val riskCorrelationId: String?,
    val clientMetadataId: String?,
    var phone: String?,
    var phoneCountryCode: String?,
    var subTotalAmount: String?,
    var discountAmount: String?,
    var taxAmount: String?,
    var shippingAmount: String?
) {
    /**
     * Null nested values stay null rather than becoming empty, and map keeps the line-item order
     * while converting each through LineItem.toLineItem.
     */
    fun toBraintreeCheckoutInfo() = BraintreeCheckoutInfo(
        amount = amount,
        clientToken = clientToken,
        currency = currency,
        displayName = displayName,
        flow = flow,
        intent = intent,
        lineItems = lineItems?.map { it.toLineItem() },
        shippingAddressOverride = shippingAddressOverride?.toShippingAddressOverride(),
        shippingOptions = shippingOptions?.toShippingOptions(),
        userAction = userAction,
        userAuthenticationEmail = userAuthenticationEmail,
        riskCorrelationId = riskCorrelationId,
        clientMetadataId = clientMetadataId,
        phone = phone,
        phoneCountryCode = phoneCountryCode,
        subTotalAmount = subTotalAmount,
        discountAmount = discountAmount,
        taxAmount = taxAmount,
        shippingAmount = shippingAmount

    )
}
