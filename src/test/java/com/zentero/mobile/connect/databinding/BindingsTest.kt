/*
 * Inflates each generated view binding under Robolectric to catch layout or binding errors, and
 * checks that bind() names the missing view's full resource id in its NullPointerException. One
 * themed context and inflater per test instance serve both the inflations and the empty parents
 * built for them.
 */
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

    /**
     * The layouts are inflated with an AppCompat theme rather than the bare application context.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun everyBindingInflatesItsLayout() {
        OppFragmentPaytoPaymentInfoBinding.inflate(inflater)
        FragmentPixOxxoPaymentInfoBinding.inflate(inflater, null, false)
        val parent = ConstraintLayout(context)
        // With attachToParent true the root must be added to the given parent, so its parent is
        // that ConstraintLayout.
        assertEquals(parent, ZenteroProcessingFragmentBinding.inflate(inflater, parent, true).root.parent)
        ZenteroUiComponentContainerFragmentBinding.inflate(inflater)
        OppItemCardBinding.inflate(inflater)
        PaytoPaymentInfoAccountNumberLayoutBinding.inflate(inflater)
        PaytoPaymentInfoEmailLayoutBinding.inflate(inflater)
        PaytoPaymentInfoPhoneNumberLayoutBinding.inflate(inflater)
    }

    @Test
    fun aMissingViewIsNamed() {
        val account = inflater.inflate(R.layout.payto_payment_info_account_number_layout, null) as ViewGroup
        // Removing one required child makes bind() fail on exactly that view, with the
        // package-qualified id name in the message.
        account.removeView(account.findViewById(R.id.bsb_input_layout))
        val e = assertThrows(NullPointerException::class.java) { PaytoPaymentInfoAccountNumberLayoutBinding.bind(account) }
        assertEquals("Missing required view with ID: com.zentero.mobile.connect:id/bsb_input_layout", e.message)

        // An empty layout fails on the first required view this binding checks, here
        // email_input_layout.
        val empty = assertThrows(NullPointerException::class.java) { PaytoPaymentInfoEmailLayoutBinding.bind(ConstraintLayout(context)) }
        assertEquals("Missing required view with ID: com.zentero.mobile.connect:id/email_input_layout", empty.message)
    }
}
