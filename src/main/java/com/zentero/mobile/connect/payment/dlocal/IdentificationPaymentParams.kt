package com.zentero.mobile.connect.payment.dlocal

import com.zentero.mobile.connect.checkout.meta.IdentificationDocType
import com.zentero.mobile.connect.payment.PaymentParams

/**
 * Params of a brand paid with an identification document: the document's type and number.
 */
abstract class IdentificationPaymentParams(
    checkoutId: String,
    paymentBrand: String,
    val docType: IdentificationDocType,
    val identification: String?
) : PaymentParams(checkoutId, paymentBrand)
