/*
 * Holds the checkout data for one Braintree payment and converts it into either a PayPal checkout
 * request or a Venmo request. Each converter builds the SDK request through a long positional
 * constructor and then copies over only the optional fields that are set, so unset values keep
 * whatever the SDK request already holds. The phone and amount-breakdown properties are mutable
 * and are read only when a converter runs, so changes to them must be made before that call.
 */
package com.zentero.mobile.connect.payment.processor.braintree

import com.braintreepayments.api.paypal.PayPalCheckoutRequest
import com.braintreepayments.api.paypal.PayPalContactInformation
import com.braintreepayments.api.paypal.PayPalPaymentIntent
import com.braintreepayments.api.paypal.PayPalPaymentUserAction
import com.braintreepayments.api.paypal.PayPalPhoneNumber
import com.braintreepayments.api.venmo.VenmoPaymentMethodUsage
import com.braintreepayments.api.venmo.VenmoRequest

data class BraintreeCheckoutInfo(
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
    var shippingAmount: String?,
) {

    /**
     * Returns ORDER in every case and takes no input, including the intent property.
     */
    private fun paypalPaymentIntent(): PayPalPaymentIntent {
        return PayPalPaymentIntent.ORDER
    }

    internal fun toPaypalCheckoutRequest(
        hasUserLocationConsent: Boolean,
        isVaultRequested: Boolean
    ): PayPalCheckoutRequest {
        // Arguments are matched by position to the SDK constructor. Only amount, location consent
        // and the vault flag come from this object; every other slot is null or false and is
        // either set below or left as passed.
        val paypalCheckoutRequest = PayPalCheckoutRequest(
            amount,
            hasUserLocationConsent,
            null, null, null,
            false, false,
            isVaultRequested,
            null, null, null, null,
            null, false,
            false, null, null,
            null, null, null, null,
            null, null, null,
            null, null
        )

        currency?.let { paypalCheckoutRequest.currencyCode = it }

        paypalCheckoutRequest.intent = paypalPaymentIntent()
        userAuthenticationEmail?.let { paypalCheckoutRequest.userAuthenticationEmail = it }
        displayName?.let { paypalCheckoutRequest.displayName = it }
        userAction?.let {
            // Matching ignores case: "Commit" gives USER_ACTION_COMMIT, "SETUP" gives
            // USER_ACTION_SETUP_NOW, and any other string, including an empty one, gives
            // USER_ACTION_DEFAULT.
            val payPalPaymentUserAction = when (it.lowercase()) {
                "commit" -> PayPalPaymentUserAction.USER_ACTION_COMMIT
                "setup" -> PayPalPaymentUserAction.USER_ACTION_SETUP_NOW
                else -> PayPalPaymentUserAction.USER_ACTION_DEFAULT
            }
            paypalCheckoutRequest.userAction = payPalPaymentUserAction
        }

        shippingAddressOverride?.let {
            val postalAddressValues = listOf(
                it.line1,
                it.line2,
                it.city,
                it.state,
                it.postalCode,
                it.countryCode,
                it.phone
            )
            // The override is applied only if at least one of the seven listed fields is non-null.
            // An override whose listed fields are all null leaves the request's shipping address
            // unset.
            if (postalAddressValues.isNotEmpty() && (postalAddressValues.any { it != null })) {
                paypalCheckoutRequest.shippingAddressOverride = it.toPostalAddress()
            }

        }

        lineItems?.let { items ->
            val payPalLineItems = items.map { it.toPaypalLineItem() }
            // An empty mapped list is not assigned, so the request keeps its own line items.
            if (payPalLineItems.isNotEmpty()) {
                paypalCheckoutRequest.lineItems = payPalLineItems
            }
        }

        // The user phone is set only when both the country code and the number are non-null. If
        // either one is missing, the other is dropped.
        phoneCountryCode?.let { countryCode ->
            phone?.let { phone ->
                paypalCheckoutRequest.userPhoneNumber = PayPalPhoneNumber(countryCode, phone)
            }
        }

        // Contact information is built only from the override's own phone country code and phone,
        // both required. The shipping email is passed through as is and may be null.
        shippingAddressOverride?.let { shippingAddressOverride ->
            shippingAddressOverride.phoneCountryCode?.let { countryCode ->
                shippingAddressOverride.phone?.let { phone ->
                    paypalCheckoutRequest.contactInformation =
                        PayPalContactInformation(
                            shippingAddressOverride.shippingEmail,
                            PayPalPhoneNumber(countryCode, phone)
                        )
                }
            }
        }

        return paypalCheckoutRequest
    }

    /**
     * Builds a multi-use Venmo request. Display name, location consent, the vault flag and amount
     * are passed by position, and line items and the amount breakdown are added afterwards.
     */
    internal fun toVenmoRequest(hasUserLocationConsent: Boolean, isVaultRequested: Boolean): VenmoRequest {
        val venmoRequest = VenmoRequest(
            VenmoPaymentMethodUsage.MULTI_USE,
            null, false,
            null, displayName, hasUserLocationConsent,
            isVaultRequested, amount,
            null, null, null, null, false
        )
        lineItems?.let { items ->
            val venmoLineItems = items.map { it.toVenmoLineItem() }
            if (venmoLineItems.isNotEmpty()) {
                // The mapped list is copied into a new ArrayList. An empty list is not assigned.
                venmoRequest.lineItems = ArrayList(venmoLineItems)
            }
        }

        // Each breakdown amount is copied as a string only when it is non-null. No check is made
        // that they add up to the amount.
        subTotalAmount?.let { venmoRequest.subTotalAmount = it }
        discountAmount?.let { venmoRequest.discountAmount = it }
        taxAmount?.let { venmoRequest.taxAmount = it }
        shippingAmount?.let { venmoRequest.shippingAmount = it }


        return venmoRequest
    }
}
