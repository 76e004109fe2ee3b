package com.zentero.mobile.connect.checkout.dialog

import androidx.fragment.app.Fragment
import com.zentero.mobile.connect.checkout.meta.CheckoutSettings
import com.zentero.mobile.connect.payment.PaymentParams

/**
 * Base of the payment info screens. Whoever shows one sets its arguments: the checkout settings
 * under [ARG_CHECKOUT_SETTINGS] and the payment brand under [ARG_PAYMENT_BRAND].
 */
abstract class PaymentInfoFragment : Fragment() {

    protected val checkoutSettings: CheckoutSettings
        @Suppress("DEPRECATION")
        get() = requireArguments().getParcelable(ARG_CHECKOUT_SETTINGS)!!

    protected val paymentBrand: String
        get() = requireArguments().getString(ARG_PAYMENT_BRAND)!!

    /**
     * Returns the params of the shopper's input, or null when the input is not valid.
     */
    abstract fun getPaymentParams(): PaymentParams?

    companion object {
        const val ARG_CHECKOUT_SETTINGS = "checkoutSettings"
        const val ARG_PAYMENT_BRAND = "paymentBrand"
    }
}
