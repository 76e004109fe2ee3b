package com.zentero.mobile.connect.payment.dlocal

import com.zentero.mobile.connect.checkout.meta.IdentificationDocType

/**
 * Params of an OXXO_VA payment.
 */
class OxxoVaPaymentParams(checkoutId: String, docType: IdentificationDocType, identification: String?) :
    IdentificationPaymentParams(checkoutId, "OXXO_VA", docType, identification)
