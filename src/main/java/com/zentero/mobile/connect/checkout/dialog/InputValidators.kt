package com.zentero.mobile.connect.checkout.dialog

import androidx.annotation.StringRes
import com.zentero.mobile.connect.R

/**
 * A rule for the text of an InputLayout, with the message it shows when the text breaks the rule.
 */
class InputValidator(private val pattern: Regex, @StringRes val errorMessage: Int) {

    fun isValid(text: String): Boolean = pattern.matches(text)
}

internal object InputValidators {

    /**
     * A document number is one or more ASCII letters or digits, the characters the screen's filter
     * lets in.
     */
    private val ALPHANUMERIC = Regex("[a-zA-Z0-9]+")

    fun idCardValidator() =
        InputValidator(ALPHANUMERIC, R.string.checkout_layout_text_identification_doc_type_id_card_error)

    fun passportValidator() =
        InputValidator(ALPHANUMERIC, R.string.checkout_layout_text_identification_doc_type_passport_error)

    fun taxStatementValidator() =
        InputValidator(ALPHANUMERIC, R.string.checkout_layout_text_identification_doc_type_tax_statement_error)
}
