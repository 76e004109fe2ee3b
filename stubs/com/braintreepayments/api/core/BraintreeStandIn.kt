// Stand-in for the Braintree Android SDK 5 (Maven Central serves only 4.x, another API); not a class
// of that SDK. It is a payment service: the buyer never approves, so the PayPal and Venmo stand-ins
// answer unpaid. Only test code sets [BraintreeStandIn.paid] to make them answer as if paid.
package com.braintreepayments.api.core

object BraintreeStandIn {
    @JvmField
    var paid = false
}
