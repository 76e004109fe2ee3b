package com.zentero.mobile.connect.payment

import android.os.Parcel
import android.os.Parcelable
import com.zentero.mobile.connect.provider.ProviderMode

/**
 * The checkout and brand a payment is made for. Brand params that travel in a Transaction write
 * their own fields after these.
 */
open class PaymentParams(val checkoutId: String, val paymentBrand: String) : Parcelable {

    var providerMode: ProviderMode = ProviderMode.TEST

    protected constructor(source: Parcel) : this(source.readString()!!, source.readString()!!) {
        providerMode = ProviderMode.values()[source.readInt()]
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(checkoutId)
        dest.writeString(paymentBrand)
        dest.writeInt(providerMode.ordinal)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentParams> {
            override fun createFromParcel(source: Parcel): PaymentParams = PaymentParams(source)

            override fun newArray(size: Int): Array<PaymentParams?> = arrayOfNulls(size)
        }
    }
}
