package com.zentero.mobile.connect.checkout.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zentero.mobile.connect.checkout.meta.IdentificationDocType
import com.zentero.mobile.connect.payment.dlocal.IdentificationPaymentParams
import com.zentero.mobile.connect.payment.dlocal.OxxoVaPaymentParams
import com.zentero.mobile.connect.payment.dlocal.PixVaPaymentParams

internal class IdentificationPaymentInfoViewModel(
    private val brandName: String
): ViewModel() {

    /**
     * Null until setDocType runs. Because this is a ViewModel, the value survives configuration
     * changes.
     */
    private var docType: IdentificationDocType? = null

    fun setDocType(docTypeString: String) {
        docType = IdentificationDocType.getValueFromDisplayName(docTypeString)
    }

    /**
     * Collects and returns the payment info based on the payment brand.
     *
     * @param checkoutId The checkout ID for the payment.
     * @param identification The identification document number, if any.
     * @return IdentificationPaymentParams The generated payment information object.
     * @throws IllegalArgumentException If the document type is not set or the payment brand is unsupported.
     */
    fun collectPaymentInfo(
        checkoutId: String,
        identification: String? = null
    ): IdentificationPaymentParams {
        // This throws IllegalArgumentException when no doc type is set. Because docType is a
        // mutable property, it cannot be smart-cast, hence the `!!` below.
        requireNotNull(docType) { "docType must be set before collecting payment info" }

        // Only the two brand names below are accepted. Any other brand throws, and
        // getPaymentParams does not catch it.
        return when (brandName) {
            "PIX_VA" -> PixVaPaymentParams(checkoutId, docType!!, identification)
            "OXXO_VA" -> OxxoVaPaymentParams(checkoutId, docType!!, identification)
            else -> throw IllegalArgumentException("Unsupported brand: $brandName")
        }
    }

    companion object {
        /**
         * Provides a factory for creating a new instance of [IdentificationPaymentInfoViewModel].
         *
         * @param brandName The payment brand.
         * @return ViewModelProvider.Factory that can be used to create new instances of [IdentificationPaymentInfoViewModel].
         */
        fun provideFactory(
            brandName: String
        ): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(
                    modelClass: Class<T>
                ): T {
                    // ViewModelProvider reuses an existing instance per owner and class. brandName
                    // only takes effect when the instance is first created, and later calls keep
                    // the original brand.
                    if (modelClass.isAssignableFrom(IdentificationPaymentInfoViewModel::class.java)) {
                        @Suppress("UNCHECKED_CAST")
                        return IdentificationPaymentInfoViewModel(brandName) as T
                    }
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
    }
}
