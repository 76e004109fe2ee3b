// Stand-in for the Braintree Android SDK 5 (Maven Central serves only 4.x, another API): the nonce
// that tokenizing a PayPal or Venmo approval gives.
package com.braintreepayments.api.core

class PaymentMethodNonce(val string: String)
