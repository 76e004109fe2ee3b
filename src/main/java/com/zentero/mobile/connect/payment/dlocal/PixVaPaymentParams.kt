package com.zentero.mobile.connect.payment.dlocal

import com.zentero.mobile.connect.checkout.meta.IdentificationDocType

/**
 * Params of a PIX_VA payment.
 */
class PixVaPaymentParams(checkoutId: String, docType: IdentificationDocType, identification: String?) :
    IdentificationPaymentParams(checkoutId, "PIX_VA", docType, identification)
