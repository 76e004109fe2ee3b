package com.zentero.mobile.connect.payment.visainstallment

/**
 * An installment plan offered for a Visa card, as listed by VisaInstallmentPlanAdapter.
 */
class VisaPlan(
    val numberOfInstallments: Int,
    val costInfo: CostInfo?,
    val termsAndConditions: List<TermsAndConditions>?
)
