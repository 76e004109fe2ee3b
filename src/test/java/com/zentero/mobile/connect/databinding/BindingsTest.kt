package com.zentero.mobile.connect.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentero.mobile.connect.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun everyBindingInflatesItsLayout() {
        val payTo = OppFragmentPaytoPaymentInfoBinding.inflate(inflater)
        assertEquals(R.id.header, payTo.header.root.id)
        assertEquals(R.id.logo, payTo.paymentInfoHeader.logo.id)
        assertEquals(R.id.bsb_input_layout, payTo.accountContainer.bsbInputLayout.id)
        assertEquals(R.id.email_input_layout, payTo.emailContainer.emailInputLayout.id)
        assertEquals(R.id.phone_number_input_layout, payTo.phoneNumberContainer.phoneNumberInputLayout.id)
        assertEquals(context.getString(R.string.checkout_layout_text_pay), payTo.paymentButtonLayout.root.text)

        val pix = FragmentPixOxxoPaymentInfoBinding.inflate(inflater, null, false)
        assertEquals(R.id.passport_input_layout, pix.passportContainer.passportInputLayout.id)
        assertEquals(R.id.tax_container, pix.taxContainer.root.id)

        val parent = ConstraintLayout(context)
        assertEquals(parent, ZenteroProcessingFragmentBinding.inflate(inflater, parent, true).root.parent)
        assertEquals(R.id.ui_component_container, ZenteroUiComponentContainerFragmentBinding.inflate(inflater).uiComponentContainer.id)
        assertEquals(R.id.loading_panel, OppItemCardBinding.inflate(inflater).loadingPanel.id)
        PaytoPaymentInfoAccountNumberLayoutBinding.inflate(inflater)
        PaytoPaymentInfoEmailLayoutBinding.inflate(inflater)
        PaytoPaymentInfoPhoneNumberLayoutBinding.inflate(inflater)
    }

    @Test
    fun aMissingViewIsNamed() {
        val account = inflater.inflate(R.layout.payto_payment_info_account_number_layout, null) as ViewGroup
        account.removeView(account.findViewById(R.id.bsb_input_layout))
        val e = assertThrows(NullPointerException::class.java) { PaytoPaymentInfoAccountNumberLayoutBinding.bind(account) }
        assertEquals("Missing required view with ID: com.zentero.mobile.connect:id/bsb_input_layout", e.message)

        val empty = assertThrows(NullPointerException::class.java) { PaytoPaymentInfoEmailLayoutBinding.bind(ConstraintLayout(context)) }
        assertEquals("Missing required view with ID: com.zentero.mobile.connect:id/email_input_layout", empty.message)
    }
}
