/*
 * Parcels a transaction as its params, then the brand info map as a count and key, value pairs,
 * then the redirect URL and the type's name. The private constructor reads them back in the same
 * order. Map entries, redirect URL and type are set after construction.
 */
package com.zentero.mobile.connect.provider

import android.os.Parcel
import android.os.Parcelable
import com.zentero.mobile.connect.payment.PaymentParams

/**
 * One payment: its params, what the brand's flow needs (status or callback URLs), and where an
 * asynchronous payment redirects to.
 */
class Transaction(val paymentParams: PaymentParams) : Parcelable {

    val brandSpecificInfo: MutableMap<String, String> = HashMap()
    var redirectUrl: String? = null
    var transactionType: TransactionType? = null

    private constructor(source: Parcel) :
        this(source.readParcelable<PaymentParams>(PaymentParams::class.java.classLoader)!!) {
        // The count is read first; a map of two entries is laid out as 2, key1, value1, key2,
        // value2.
        repeat(source.readInt()) { brandSpecificInfo[source.readString()!!] = source.readString()!! }
        redirectUrl = source.readString()
        transactionType = source.readString()?.let { TransactionType.valueOf(it) }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable records the params' class name, so readParcelable rebuilds subclasses
        // such as the PayFast params through their own CREATOR.
        dest.writeParcelable(paymentParams, flags)
        dest.writeInt(brandSpecificInfo.size)
        brandSpecificInfo.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        }
        dest.writeString(redirectUrl)
        dest.writeString(transactionType?.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Transaction> {
            override fun createFromParcel(source: Parcel): Transaction = Transaction(source)

            override fun newArray(size: Int): Array<Transaction?> = arrayOfNulls(size)
        }
    }
}
