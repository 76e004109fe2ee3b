/*
 * Builds payment errors through one factory per failure kind and parcels each error as the code's
 * ordinal followed by the message. CREATOR reads them back in that order, indexing
 * ErrorCode.values() with the ordinal.
 */
package com.zentero.mobile.connect.exception

import android.os.Parcel
import android.os.Parcelable

/**
 * An error handed back to the caller in the result Intent; the code tells which flow failed and how.
 */
class PaymentError(val errorCode: ErrorCode, val errorMessage: String) : Parcelable {

    /**
     * Only the ordinal is parceled, so the constants' declaration order is part of the format;
     * reordering or inserting constants changes which code a parcel decodes to.
     */
    enum class ErrorCode { ERROR_CODE_PAYTO, ERROR_CODE_BRAINTREE, ERROR_CODE_PAZE_CANCELLED, ERROR_CODE_PAZE_FAILED }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(errorCode.ordinal)
        dest.writeString(errorMessage)
    }

    companion object {
        @JvmStatic
        fun getPayToError(message: String) = PaymentError(ErrorCode.ERROR_CODE_PAYTO, message)

        @JvmStatic
        fun getBraintreeError(message: String) = PaymentError(ErrorCode.ERROR_CODE_BRAINTREE, message)

        @JvmStatic
        fun getPazeCancelError(message: String) = PaymentError(ErrorCode.ERROR_CODE_PAZE_CANCELLED, message)

        @JvmStatic
        fun getPazeFailedError(message: String) = PaymentError(ErrorCode.ERROR_CODE_PAZE_FAILED, message)

        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentError> {
            override fun createFromParcel(source: Parcel): PaymentError =
                PaymentError(ErrorCode.values()[source.readInt()], source.readString()!!)

            override fun newArray(size: Int): Array<PaymentError?> = arrayOfNulls(size)
        }
    }
}
