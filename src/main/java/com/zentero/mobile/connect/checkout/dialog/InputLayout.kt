package com.zentero.mobile.connect.checkout.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout

/**
 * A text field with a validator. validate() shows the validator's error on the field; a field
 * without a validator is always valid.
 */
class InputLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val editText = EditText(context)

    private var inputValidator: InputValidator? = null

    init {
        addView(editText, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun setHint(hint: CharSequence) {
        editText.hint = hint
    }

    fun setInputValidator(validator: InputValidator) {
        inputValidator = validator
    }

    /**
     * Runs the validator on the text and shows its error when the text fails it.
     *
     * @return false when the text is invalid
     */
    fun validate(): Boolean {
        val validator = inputValidator ?: return true
        val valid = validator.isValid(editText.text.toString())
        editText.error = if (valid) null else context.getString(validator.errorMessage)
        return valid
    }

    fun clearError() {
        editText.error = null
    }
}
