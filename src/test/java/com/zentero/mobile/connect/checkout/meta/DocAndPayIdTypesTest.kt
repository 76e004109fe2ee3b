/*
 * Checks that each IdentificationDocType and PayToPayIdType constant can be found again from its
 * display name and comes back as the same constant after a trip through an Android Parcel, and
 * that an unknown display name throws PaymentException.
 */
package com.zentero.mobile.connect.checkout.meta

import android.os.Parcel
import android.os.Parcelable
import com.zentero.mobile.connect.exception.PaymentException
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DocAndPayIdTypesTest {

    @Test
    fun identificationDocType() {
        IdentificationDocType.values().forEach {
            assertSame(it, IdentificationDocType.getValueFromDisplayName(it.displayName))
            assertSame(it, roundTrip(it))
        }
        // A name that matches no constant must raise PaymentException rather than return a
        // default.
        assertThrows(PaymentException::class.java) { IdentificationDocType.getValueFromDisplayName("id card") }
    }

    @Test
    fun payToPayIdType() {
        PayToPayIdType.values().forEach {
            assertSame(it, PayToPayIdType.getValueFromDisplayName(it.displayName))
            assertSame(it, roundTrip(it))
        }
        assertThrows(PaymentException::class.java) { PayToPayIdType.getValueFromDisplayName("Phone") }
    }

    private fun roundTrip(value: Parcelable): Parcelable? {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(value, 0)
        // Rewinds to the start so the read sees the written bytes, which it would otherwise miss;
        // the parcel is recycled only after reading, and assertSame then checks the enum returned
        // is the very same constant.
        parcel.setDataPosition(0)
        @Suppress("DEPRECATION")
        return parcel.readParcelable<Parcelable>(javaClass.classLoader).also { parcel.recycle() }
    }
}
