/*
 * Reports whether two optional classes are on the classpath by loading each by name once, when the
 * object is first used; a missing class gives false.
 */
package com.zentero.mobile.connect.utils

/**
 * Tells which optional SDKs the app ships with.
 */
object LibraryHelper {

    val isPaypalPayfastAvailable = isClassAvailable("com.braintreepayments.api.paypal.PayPalClient")

    val isVenmoPayfastAvailable = isClassAvailable("com.braintreepayments.api.venmo.VenmoClient")

    private fun isClassAvailable(className: String) = try {
        Class.forName(className)
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}
