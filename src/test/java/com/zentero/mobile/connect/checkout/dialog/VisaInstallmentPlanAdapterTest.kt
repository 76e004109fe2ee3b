/*
 * Exercises VisaInstallmentPlanAdapter in a RecyclerView inside a Robolectric activity. The list
 * is expected to show the first plan as a pay-in-full row, then a divider, then the other plans,
 * with texts and content descriptions built from each plan's costs and terms. A row click reports
 * its position and moves the selection there. The terms checkbox and the terms error appear only
 * on the selected row, and the error only while terms are unchecked. Plans lacking a currency or
 * cost info show no cost texts, even in a reused row.
 */
package com.zentero.mobile.connect.checkout.dialog

import android.app.Activity
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentero.mobile.connect.R
import com.zentero.mobile.connect.payment.visainstallment.AmortizationInfo
import com.zentero.mobile.connect.payment.visainstallment.CostInfo
import com.zentero.mobile.connect.payment.visainstallment.TermsAndConditions
import com.zentero.mobile.connect.payment.visainstallment.VisaPlan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VisaInstallmentPlanAdapterTest {

    /**
     * Listener calls are recorded as strings in call order, so a test can assert the exact
     * sequence of clicks and checks.
     */
    private val events = mutableListOf<String>()
    private lateinit var list: RecyclerView
    private lateinit var adapter: VisaInstallmentPlanAdapter

    /**
     * Every plan shares the total 120.00; the month count, currency, monthly amount, rate, fee and
     * any number of terms texts vary.
     */
    private fun plan(months: Int, currency: String?, monthly: String, rate: String, fee: String, vararg terms: String) =
        VisaPlan(months, CostInfo(currency, "120.00", AmortizationInfo(monthly), rate, fee), terms.map { TermsAndConditions(it) })

    private fun show(vararg plans: VisaPlan) {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val context = ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat_Light)
        adapter = VisaInstallmentPlanAdapter(plans.toList(), object : VisaInstallmentPlanAdapter.OnPlanClickListener {
            override fun onPlanClick(position: Int) { events += "plan $position" }
            override fun onTermsChecked(checked: Boolean) { events += "terms $checked" }
        })
        list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); adapter = this@VisaInstallmentPlanAdapterTest.adapter }
        activity.setContentView(list)
        // Idling lets the list lay out its rows before a test looks any of them up.
        idle()
    }

    private fun idle() = shadowOf(getMainLooper()).idle()
    /**
     * Adapter positions count the divider: the first plan is at 0, the divider at 1, and the plan
     * at list index k ≥ 1 at k + 1, so the third plan is at 3.
     */
    private fun row(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView
    private fun text(position: Int, id: Int) = row(position).requireViewById<TextView>(id).text.toString()
    private fun terms(position: Int) = row(position).requireViewById<CheckBox>(R.id.checkBoxTermsAndConditions)
    private fun errorShown(position: Int) = row(position).requireViewById<View>(R.id.tvTermsAndConditionsError).visibility == View.VISIBLE
    /**
     * Idling after the click lets the list apply whatever rebinds the click caused before a row is
     * read again.
     */
    private fun click(view: View) { view.performClick(); idle() }

    @Test
    fun listShowsFullAmountDividerAndPlansAndTakesSelectionAndTerms() {
        show(plan(1, "USD", "120.00", "0", "0.00", "Full"), plan(3, "USD", "41.00", "9.5", "1.50", "A", "B"),
            plan(6, "EUR", "20.00", "12", "2.00", "C"))

        // Three plans give four rows because of the divider.
        assertEquals(4, list.childCount)
        // The first plan's row is described by its currency and the amount 120.00, and is expected
        // to be selected before any click.
        assertEquals("Pay in full, USD 120.00", row(0).contentDescription)
        assertTrue(row(0).isSelected)
        assertTrue(list.findViewHolderForAdapterPosition(1) is VisaInstallmentPlanAdapter.DividerViewHolder)
        assertEquals("3 months", text(2, R.id.tvNumberOfInstallments))
        assertEquals("USD 41.00 per month", text(2, R.id.tvPerMonthInstallmentCost))
        // A plan's description joins months, monthly cost, the rate with % APR, the fee and its
        // terms, with a blank line between terms.
        assertEquals("3 months installment plan, USD 41.00 per month, 9.5% APR, Processing fee: USD 1.50, A\n\nB",
            row(2).contentDescription)
        assertEquals("6 months", text(3, R.id.tvNumberOfInstallments))
        assertEquals("12% APR", text(3, R.id.tvMonthlyRate))
        assertEquals("Processing fee: EUR 2.00", text(3, R.id.tvProcessingFee))

        // Clicking the last plan should report position 3, move the selection there from the first
        // row and show that plan's terms text on its checkbox.
        click(row(3))
        assertEquals(listOf("plan 3"), events)
        assertTrue(row(3).isSelected)
        assertFalse(row(0).isSelected)
        assertEquals("C", terms(3).text.toString())
        // Ticking the box reports true, and with terms accepted the error is expected to stay
        // hidden even after it is turned on.
        click(terms(3))
        assertEquals(listOf("plan 3", "terms true"), events)
        assertTrue(adapter.isTermsChecked)
        adapter.setShowTermsError(true)
        idle()
        assertFalse(errorShown(3))
    }

    @Test
    fun errorShowsOnlyOnTheSelectedRowAndAClickClearsAcceptance() {
        show(plan(1, "USD", "120.00", "0", "0.00"), plan(3, "USD", "41.00", "9.5", "1.50", "A"),
            plan(6, "USD", "20.00", "12", "2.00", "B"))
        // The selected row's terms are still unchecked here, so turning the error on should show
        // it on row 3 only.
        click(row(3))
        adapter.setShowTermsError(true)
        idle()
        assertTrue(errorShown(3))
        assertFalse(errorShown(2))
        // Moving the selection through setSelectedPosition moves the error to row 2 and hides the
        // terms checkbox on row 3.
        adapter.setSelectedPosition(2)
        idle()
        assertTrue(errorShown(2))
        assertFalse(errorShown(3))
        assertEquals(View.GONE, terms(3).visibility)

        click(terms(2))
        assertFalse(errorShown(2))
        // Clicking the selected row again is expected to clear the acceptance and the tick, and to
        // keep the error hidden.
        click(row(2))
        assertFalse(adapter.isTermsChecked)
        assertFalse(terms(2).isChecked)
        assertFalse(errorShown(2))
    }

    @Test
    fun planWithoutCurrencyOrCostInfoShowsNoCosts() {
        // The plans at list index 0 and 2 have neither currency nor costs, the second has costs
        // without a currency and the last has both.
        show(VisaPlan(1, null, null), plan(3, null, "41.00", "9.5", "1.50", "A"), VisaPlan(6, null, null),
            plan(9, "USD", "14.00", "8", "1.00"))

        // With no cost info the monthly cost text is empty, and the pay-in-full description ends
        // right after its comma.
        assertEquals("", text(0, R.id.tvPerMonthInstallmentCost))
        assertEquals("Pay in full, ", row(0).contentDescription)
        assertEquals("", text(2, R.id.tvPerMonthInstallmentCost))
        assertEquals("", text(2, R.id.tvMonthlyRate))
        // Without a currency the monthly cost and the fee are left out of the description, while
        // the rate and the terms stay.
        assertEquals("3 months installment plan, 9.5% APR, A", row(2).contentDescription)
        assertEquals("6 months installment plan, ", row(3).contentDescription)
        // The row of the plan with costs, recycled for the plan without, keeps none of them.
        val recycled = list.findViewHolderForAdapterPosition(4)!!
        // Calling onBindViewHolder directly does what the list does when it reuses a holder,
        // without needing a scroll.
        adapter.onBindViewHolder(recycled, 3)
        assertEquals(listOf("", "", ""), listOf(R.id.tvPerMonthInstallmentCost, R.id.tvMonthlyRate, R.id.tvProcessingFee)
            .map { recycled.itemView.requireViewById<TextView>(it).text.toString() })
    }
}
