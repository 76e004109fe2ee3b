/*
 * Parcels PayPal PayFast params as the base fields first, then the config: the return URL, both
 * flags as 1 or 0, then nonce and device data, which may be null. The private Parcel constructor
 * reads the same fields in the same order. It rebuilds the config and then sets its nonce and
 * device data.
 */
package com.zentero.mobile.connect.payment.braintree

import android.os.Parcel
import android.os.Parcelable
import com.zentero.mobile.connect.payment.PaymentParams

/**
 * Params of a PayPal checkout through Braintree (brand PAYPAL_PAYFAST). The processor writes the
 * nonce and device data into the config when the buyer has approved.
 */
class PaypalPayFastPaymentParams : PaymentParams {

    val config: Config

    constructor(checkoutId: String, config: Config) : super(checkoutId, "PAYPAL_PAYFAST") {
        this.config = config
    }

    private constructor(source: Parcel) : super(source) {
        // Arguments follow the write order: URL, app switch flag, location consent flag; any
        // nonzero int reads as true.
        config = Config(source.readString()!!, source.readInt() != 0, source.readInt() != 0)
        config.nonce = source.readString()
        config.deviceData = source.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(config.appLinkReturnUrl)
        dest.writeInt(if (config.enableAppSwitch) 1 else 0)
        dest.writeInt(if (config.hasUserLocationConsent) 1 else 0)
        dest.writeString(config.nonce)
        dest.writeString(config.deviceData)
    }

    class Config(
        val appLinkReturnUrl: String,
        val enableAppSwitch: Boolean = false,
        val hasUserLocationConsent: Boolean = false
    ) {
        /**
         * nonce and deviceData stay null until set, and a parcel carries the null through
         * writeString and readString unchanged.
         */
        var nonce: String? = null
        var deviceData: String? = null
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaypalPayFastPaymentParams> {
            override fun createFromParcel(source: Parcel) = PaypalPayFastPaymentParams(source)

            override fun newArray(size: Int): Array<PaypalPayFastPaymentParams?> = arrayOfNulls(size)
        }
    }
}
