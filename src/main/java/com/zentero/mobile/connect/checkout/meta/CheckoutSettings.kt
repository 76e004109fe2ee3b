/*
 * Carries the checkout ID between screens as a single parceled string; CREATOR reads that string
 * back into new settings.
 */
package com.zentero.mobile.connect.checkout.meta

import android.os.Parcel
import android.os.Parcelable

/**
 * The settings of a checkout that its payment info screens read.
 */
class CheckoutSettings(val checkoutId: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(checkoutId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckoutSettings> {
            // Reads the one string writeToParcel wrote; the ID is non-null when written, so the !!
            // holds for parcels this class made.
            override fun createFromParcel(source: Parcel): CheckoutSettings = CheckoutSettings(source.readString()!!)

            override fun newArray(size: Int): Array<CheckoutSettings?> = arrayOfNulls(size)
        }
    }
}
