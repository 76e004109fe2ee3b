package com.zentero.mobile.connect.payment.visainstallment

/**
 * The costs of a VisaPlan. Amounts and the rate are the texts the plan list shows.
 */
class CostInfo(
    val currency: String?,
    val totalPlanCost: String,
    val firstInstallment: AmortizationInfo?,
    val annualPercentageRate: String,
    val totalUpfrontFees: String
)
