/*
 * Three PayTo identifier kinds, each with a display label, parcelled by ordinal. Labels map back
 * to constants through an exact lookup that raises a PaymentException on any unrecognised text.
 */
package com.zentero.mobile.connect.checkout.meta

import android.os.Parcel
import android.os.Parcelable

import com.zentero.mobile.connect.exception.PaymentError
import com.zentero.mobile.connect.exception.PaymentException

enum class PayToPayIdType(val displayName: String) : Parcelable {
    MOBILE("Mobile"),
    ACCOUNT_NUMBER("Account Number"),
    EMAIL("Email");

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The reader below indexes values() with this integer, so 2 decodes as EMAIL only while
        // EMAIL stays third.
        dest.writeInt(ordinal)
    }

    companion object {

        @JvmStatic
        fun getValueFromDisplayName(displayName: String): PayToPayIdType {
            return when (displayName) {
                MOBILE.displayName -> MOBILE
                ACCOUNT_NUMBER.displayName -> ACCOUNT_NUMBER
                EMAIL.displayName -> EMAIL
                else -> throw PaymentException(PaymentError.getPayToError("Unknown PayToPayIdType display name: $displayName"))
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<PayToPayIdType> {
            override fun createFromParcel(source: Parcel): PayToPayIdType =
                PayToPayIdType.values()[source.readInt()]

            override fun newArray(size: Int): Array<PayToPayIdType?> = arrayOfNulls(size)
        }
    }
}
