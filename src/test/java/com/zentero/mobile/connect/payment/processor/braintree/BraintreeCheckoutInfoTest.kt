/*
 * Turns JSON checkout-info responses into PayPal and Venmo requests and checks which request
 * fields get set. info() parses the JSON with Gson into BraintreeCheckoutInfoResponse, always
 * adding amount 10.00 and a client token, then converts it with toBraintreeCheckoutInfo; paypal()
 * and the Venmo test build their requests from that result. The tests cover a full mapping,
 * userAction parsing, and fields that stay null when their inputs are absent or incomplete.
 */
package com.zentero.mobile.connect.payment.processor.braintree

import com.braintreepayments.api.core.PostalAddress
import com.braintreepayments.api.paypal.PayPalContactInformation
import com.braintreepayments.api.paypal.PayPalPaymentIntent
import com.braintreepayments.api.paypal.PayPalPaymentUserAction
import com.braintreepayments.api.paypal.PayPalPhoneNumber
import com.google.gson.Gson
import com.zentero.mobile.connect.provider.model.response.BraintreeCheckoutInfoResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BraintreeCheckoutInfoTest {

    /** The server's response, read as HttpUtils reads it. */
    private fun info(fields: String) = Gson().fromJson("""{"amount":"10.00","clientToken":"t",$fields}""",
        BraintreeCheckoutInfoResponse::class.java).toBraintreeCheckoutInfo()

    /**
     * Both boolean arguments are false for every PayPal request built here.
     */
    private fun paypal(fields: String) = info(fields).toPaypalCheckoutRequest(false, false)

    @Test
    fun responseBecomesPaypalRequest() {
        // The top-level phone and phoneCountryCode make the user phone number, while the
        // override's phone, phoneCountryCode and shippingEmail make the contact information.
        val request = paypal(""""currency":"EUR","userAction":"COMMIT","phone":"5551234","phoneCountryCode":"1",
            "lineItems":[{"type":"debit","kind":"credit","name":"Tee","quantity":"2","unitAmount":"5.00"}],
            "shippingAddressOverride":{"recipientName":"Ann","line1":"1 Main St","city":"Springfield",
            "countryCode":"US","phone":"5550000","phoneCountryCode":"1","shippingEmail":"a@b.c"}""")
        assertEquals("EUR", request.currencyCode)
        // ORDER is expected even though the JSON sets no intent.
        assertEquals(PayPalPaymentIntent.ORDER, request.intent)
        assertEquals(PayPalPaymentUserAction.USER_ACTION_COMMIT, request.userAction)
        assertEquals(PayPalPhoneNumber("1", "5551234"), request.userPhoneNumber)
        // When an item has both, kind wins over type; the Venmo test shows type used when kind is
        // absent.
        assertEquals("credit", request.lineItems!!.single().kind)
        assertEquals(PostalAddress("Ann", "1 Main St", null, "Springfield", null, null, "US", "5550000"),
            request.shippingAddressOverride)
        assertEquals(PayPalContactInformation("a@b.c", PayPalPhoneNumber("1", "5550000")), request.contactInformation)
    }

    @Test
    fun userActionIgnoresCaseAndFallsBackToDefault() {
        // Setup maps to USER_ACTION_SETUP_NOW whatever its case, and an unknown value such as pay
        // gives USER_ACTION_DEFAULT instead of failing.
        assertEquals(PayPalPaymentUserAction.USER_ACTION_SETUP_NOW, paypal(""""userAction":"Setup"""").userAction)
        assertEquals(PayPalPaymentUserAction.USER_ACTION_DEFAULT, paypal(""""userAction":"pay"""").userAction)
    }

    @Test
    fun partsAreSetOnlyWithTheirFields() {
        // No postal field in the override, no country code for the phone, no line items.
        val request = paypal(""""phone":"5551234","lineItems":[],
            "shippingAddressOverride":{"phoneCountryCode":"1","shippingEmail":"a@b.c"}""")
        // The override object exists but has no postal field, so no PostalAddress is built.
        assertNull(request.shippingAddressOverride)
        // Contact information stays null here even though shippingEmail and phoneCountryCode are
        // present.
        assertNull(request.contactInformation)
        // A phone without phoneCountryCode gives no PayPalPhoneNumber.
        assertNull(request.userPhoneNumber)
        // An empty lineItems array gives null, not an empty list.
        assertNull(request.lineItems)
    }

    @Test
    fun venmoRequestCarriesAmounts() {
        val request = info(""""subTotalAmount":"8.00","taxAmount":"1.50","shippingAmount":"0.50",
            "lineItems":[{"type":"debit","name":"Tee","quantity":"1","unitAmount":"8.00"}]""").toVenmoRequest(false, false)
        // amount comes from the base JSON in info(); the other amounts are copied as strings, and
        // the missing discountAmount stays null.
        assertEquals("10.00", request.amount)
        assertEquals("8.00", request.subTotalAmount)
        assertNull(request.discountAmount)
        assertEquals("1.50", request.taxAmount)
        assertEquals("0.50", request.shippingAmount)
        assertEquals("debit", request.lineItems!!.single().kind)
    }
}
