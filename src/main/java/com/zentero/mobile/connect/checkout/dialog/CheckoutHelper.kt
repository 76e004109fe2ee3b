package com.zentero.mobile.connect.checkout.dialog

/**
 * Values the checkout screens share.
 */
object CheckoutHelper {

    /**
     * The URL scheme that brings the shopper back from PayPal or Venmo when the app link cannot.
     */
    @JvmStatic
    fun getPaypalPayfastShopperResultUrl() = "com.zentero.mobile.connect.payfast"
}
