package com.zentero.mobile.connect.payment.visainstallment

/**
 * A terms and conditions text the shopper accepts with a VisaPlan.
 */
class TermsAndConditions(val text: String)
