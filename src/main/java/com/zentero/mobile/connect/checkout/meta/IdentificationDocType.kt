/*
 * Three identification document kinds, each with a display label, that can pass through an Android
 * Parcel. Writing stores only the constant's ordinal and reading indexes values() with it, so both
 * sides rely on the same constant order.
 */
package com.zentero.mobile.connect.checkout.meta

import android.os.Parcel
import android.os.Parcelable

import com.zentero.mobile.connect.exception.PaymentError
import com.zentero.mobile.connect.exception.PaymentException

enum class IdentificationDocType(val displayName: String) : Parcelable {
    ID_CARD("ID Card"),
    PASSPORT("Passport"),
    TAXSTATEMENT("Tax Statement");

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Reordering or inserting constants changes what an already-written ordinal decodes to;
        // for example, 1 reads back as PASSPORT only while PASSPORT stays second.
        dest.writeInt(ordinal)
    }

    companion object {

        @JvmStatic
        fun getValueFromDisplayName(displayName: String): IdentificationDocType {
            // Matching is exact and case-sensitive, so "passport" throws a PaymentException.
            return when (displayName) {
                ID_CARD.displayName -> ID_CARD
                PASSPORT.displayName -> PASSPORT
                TAXSTATEMENT.displayName -> TAXSTATEMENT
                else -> throw PaymentException(PaymentError.getPayToError("Unknown IdentificationDocType display name: $displayName"))
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<IdentificationDocType> {
            override fun createFromParcel(source: Parcel): IdentificationDocType =
                IdentificationDocType.values()[source.readInt()]

            override fun newArray(size: Int): Array<IdentificationDocType?> = arrayOfNulls(size)
        }
    }
}
