/*
 * Drives the identification payment form inside a Robolectric activity. For each document type
 * picked in the spinner, only that type's input is expected to show. The number typed there comes
 * back in the payment params with the checkout id, brand and type. A value of AB-12 on the last
 * field is expected to be emptied, with null params and an error on the field. The view model
 * needs a doc type and a brand it handles.
 */
package com.zentero.mobile.connect.checkout.dialog

import android.graphics.drawable.BitmapDrawable
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.zentero.mobile.connect.R
import com.zentero.mobile.connect.checkout.meta.CheckoutSettings
import com.zentero.mobile.connect.checkout.meta.IdentificationDocType
import com.zentero.mobile.connect.payment.dlocal.OxxoVaPaymentParams
import com.zentero.mobile.connect.payment.dlocal.PixVaPaymentParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IdentificationPaymentInfoFragmentTest {

    @Test
    fun shopperPicksEachDocTypeAndTypesANumber() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = IdentificationPaymentInfoFragment()
        fragment.arguments = bundleOf(
            PaymentInfoFragment.ARG_CHECKOUT_SETTINGS to CheckoutSettings("checkout-1"),
            PaymentInfoFragment.ARG_PAYMENT_BRAND to "PIX_VA"
        )
        // commitNow attaches the fragment at once, and idling the main looper runs the posted view
        // work before any view is read.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(getMainLooper()).idle()
        val view = fragment.requireView()
        // The brand's logo is expected to be set as a bitmap drawable.
        assertTrue(view.requireViewById<ImageView>(R.id.pix_logo).drawable is BitmapDrawable)

        val inputs = listOf(R.id.id_card_input_layout, R.id.passport_input_layout, R.id.tax_statement_input_layout)
            .map { view.requireViewById<InputLayout>(it) }
        // The loop relies on the spinner positions following IdentificationDocType.values(), and
        // on the three inputs being listed in that same order.
        IdentificationDocType.values().forEachIndexed { i, type ->
            view.requireViewById<Spinner>(R.id.doc_type_spinner).setSelection(i)
            shadowOf(getMainLooper()).idle()
            // Visibility is read from each input's parent, since that container is what is
            // expected to be shown or hidden.
            assertEquals(inputs.indices.map { if (it == i) View.VISIBLE else View.GONE },
                inputs.map { (it.parent as View).visibility })

            // Each value mixes case and digits, such as Ab09 for the first type, and is expected
            // back unchanged.
            inputs[i].editText.setText("Ab${i}9")
            val params = fragment.getPaymentParams() as PixVaPaymentParams
            assertEquals(listOf("checkout-1", "PIX_VA", type, "Ab${i}9"),
                listOf(params.checkoutId, params.paymentBrand, params.docType, params.identification))
        }

        val input = inputs.last()
        // The same field accepted Ab29 in the loop, yet AB-12 is expected to leave it empty, the
        // params null and the tax statement error text on it.
        input.editText.setText("AB-12")
        assertEquals("", input.editText.text.toString())
        assertNull(fragment.getPaymentParams())
        assertEquals(activity.getString(R.string.checkout_layout_text_identification_doc_type_tax_statement_error),
            input.editText.error.toString())
    }

    @Test
    fun viewModelNeedsADocTypeAndAKnownBrand() {
        val oxxo = IdentificationPaymentInfoViewModel("OXXO_VA")
        // Collecting before any setDocType call is expected to throw IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { oxxo.collectPaymentInfo("checkout-1", "P1") }
        oxxo.setDocType("Passport")
        val params = oxxo.collectPaymentInfo("checkout-1", "P1") as OxxoVaPaymentParams
        assertEquals("OXXO_VA", params.paymentBrand)

        // A brand outside those the view model handles is expected to throw even with a doc type
        // set.
        val other = IdentificationPaymentInfoViewModel("VISA").apply { setDocType("ID Card") }
        assertThrows(IllegalArgumentException::class.java) { other.collectPaymentInfo("checkout-1", "P1") }
    }
}
