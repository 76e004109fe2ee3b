package com.zentero.mobile.connect.payment.visainstallment

/**
 * One installment of a VisaPlan.
 */
class AmortizationInfo(val totalInstallment: String?)
