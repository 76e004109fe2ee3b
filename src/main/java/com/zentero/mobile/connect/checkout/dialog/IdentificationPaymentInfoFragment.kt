/*
 * Collects an identification document number for a payment. The user picks a document type from a
 * spinner, and only the matching input field is shown. onCreateView secures the window and
 * inflates the layout, and onViewCreated builds the view model, spinner and three inputs in
 * setupViews. getPaymentParams validates only the field matching the spinner's position and hands
 * its text to the view model. Reading the selected layout also records the doc type on the view
 * model, which collectPaymentInfo requires, so validation must run before params are collected.
 */
package com.zentero.mobile.connect.checkout.dialog

import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import com.zentero.mobile.connect.R
import com.zentero.mobile.connect.checkout.meta.IdentificationDocType
import com.zentero.mobile.connect.databinding.FragmentPixOxxoPaymentInfoBinding
import com.zentero.mobile.connect.payment.PaymentParams
import java.util.regex.Pattern

@Suppress("TooManyFunctions")
internal class IdentificationPaymentInfoFragment : PaymentInfoFragment() {

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPixOxxoPaymentInfoBinding
    /**
     * Assigned in initViewModel from setupViews, so getPaymentParams depends on onViewCreated
     * having run.
     */
    private lateinit var viewModel: IdentificationPaymentInfoViewModel
    /**
     * A single filter instance is shared by all three EditTexts and delegates to the companion's
     * filterAlphanumeric.
     */
    private val alphanumericFilter = InputFilter { source, start, end, dest, dstart, dend ->
        filterAlphanumeric(source, start, end, dest, dstart, dend)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays while
        // document numbers are on screen; onDestroy clears it.
        requireActivity().window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        binding = FragmentPixOxxoPaymentInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        requireActivity().window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Returns null when the selected field fails validation. On success, getSelectedInputLayout
     * runs twice, and each call sets the doc type on the view model again from the current spinner
     * item.
     */
    override fun getPaymentParams(): PaymentParams? {
        if (!isInputValid()) return null
        val identification = getSelectedInputLayout().editText.text.toString()
        return viewModel.collectPaymentInfo(checkoutSettings.checkoutId, identification)
    }

    private fun setupViews() {
        // The header's logo and loading panel are hidden; loadLogo puts the brand image into
        // pixLogo instead.
        binding.paymentInfoHeader.logo.visibility = View.GONE
        binding.paymentInfoHeader.loadingPanelPaymentInfoHeader.visibility = View.GONE
        initViewModel()
        loadLogo()
        initSpinner()
        setupIdCardInput()
        setupPassportInput()
        setupTaxStatementInput()
    }

    private fun initViewModel() {
        val factory = IdentificationPaymentInfoViewModel.provideFactory(paymentBrand)
        viewModel = ViewModelProvider(this, factory)[IdentificationPaymentInfoViewModel::class.java]
    }

    private fun loadLogo() {
        // If the loader returns null, pixLogo keeps whatever the layout gives it.
        val paymentBrandImage = ImageLoader.getInstance(requireActivity()).getImage(paymentBrand)
        if (paymentBrandImage != null) {
            binding.pixLogo.setImageBitmap(paymentBrandImage)
        }
    }

    private fun initSpinner() {
        val docTypes = IdentificationDocType.values()
        // Labels are built in values() order, so spinner position i maps to docTypes[i];
        // getSelectedInputLayout relies on the same indexing.
        val items = docTypes.map { type ->
            when (type) {
                IdentificationDocType.ID_CARD -> getString(R.string.checkout_layout_text_identification_doc_type_id_card_spinner)
                IdentificationDocType.PASSPORT -> getString(R.string.checkout_layout_text_identification_doc_type_passport_spinner)
                IdentificationDocType.TAXSTATEMENT -> getString(R.string.checkout_layout_text_identification_doc_type_tax_statement_spinner)
            }
        }

        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, items)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.docTypeSpinner.adapter = adapter

        binding.docTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Android also delivers this callback for the initial item after layout, which
                // hides the inputs that the setup functions made visible.
                setInputLayoutVisibility(docTypes[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
    }

    private fun setInputLayoutVisibility(selectedDoc: IdentificationDocType) {
        // Errors are cleared on every switch so a stale error does not reappear when a hidden
        // field is shown again.
        clearAllErrors()
        binding.idCardContainer.root.visibility = View.GONE
        binding.passportContainer.root.visibility = View.GONE
        binding.taxContainer.root.visibility = View.GONE

        when (selectedDoc) {
            IdentificationDocType.ID_CARD -> binding.idCardContainer.root.visibility = View.VISIBLE
            IdentificationDocType.PASSPORT -> binding.passportContainer.root.visibility = View.VISIBLE
            IdentificationDocType.TAXSTATEMENT -> binding.taxContainer.root.visibility = View.VISIBLE
        }
    }

    private fun clearAllErrors() {
        binding.idCardContainer.idCardInputLayout.clearError()
        binding.passportContainer.passportInputLayout.clearError()
        binding.taxContainer.taxStatementInputLayout.clearError()
    }

    private fun isInputValid(): Boolean {
        return getSelectedInputLayout().validate()
    }

    private fun getSelectedInputLayout(): InputLayout {
        // The position picks the input layout, while the view model receives the visible label
        // string, not the enum.
        val position = binding.docTypeSpinner.selectedItemPosition
        viewModel.setDocType(binding.docTypeSpinner.selectedItem.toString())
        return when (IdentificationDocType.values()[position]) {
            IdentificationDocType.ID_CARD -> binding.idCardContainer.idCardInputLayout
            IdentificationDocType.PASSPORT -> binding.passportContainer.passportInputLayout
            IdentificationDocType.TAXSTATEMENT -> binding.taxContainer.taxStatementInputLayout
        }
    }

    private fun setupIdCardInput() {
        binding.idCardContainer.idCardInputLayout.apply {
            // All three inputs start visible; the spinner's first selection callback narrows this
            // to one.
            visibility = View.VISIBLE
            clearFocus()
            setPadding(0, 0, 0, 0)
            setHint(getString(R.string.checkout_layout_text_identification_doc_type_id_card_hint))
            setInputValidator(InputValidators.idCardValidator())
            editText.apply {
                // Assigning filters replaces any filters already set on the EditText.
                filters = arrayOf(alphanumericFilter)
                setSingleLine()
                onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                    handleIdCardFocusChange(view, hasFocus)
                }
            }
        }
    }

    /**
     * Leaving the field validates it and shows any error, and entering it clears the error. The
     * passport and tax statement handlers follow the same pattern.
     */
    private fun handleIdCardFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            binding.idCardContainer.idCardInputLayout.validate()
        } else {
            binding.idCardContainer.idCardInputLayout.clearError()
        }
    }

    private fun setupPassportInput() {
        binding.passportContainer.passportInputLayout.apply {
            visibility = View.VISIBLE
            clearFocus()
            setPadding(0, 0, 0, 0)
            setHint(getString(R.string.checkout_layout_text_identification_doc_type_passport_hint))
            setInputValidator(InputValidators.passportValidator())
            editText.apply {
                filters = arrayOf(alphanumericFilter)
                setSingleLine()
                onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                    handlePassportFocusChange(view, hasFocus)
                }
            }
        }
    }

    /**
     * Same validate-on-blur, clear-on-focus handling as the ID card field, applied to the passport
     * input.
     */
    private fun handlePassportFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            binding.passportContainer.passportInputLayout.validate()
        } else {
            binding.passportContainer.passportInputLayout.clearError()
        }
    }

    private fun setupTaxStatementInput() {
        binding.taxContainer.taxStatementInputLayout.apply {
            visibility = View.VISIBLE
            clearFocus()
            setPadding(0, 0, 0, 0)
            setHint(getString(R.string.checkout_layout_text_identification_doc_type_tax_statement_hint))
            setInputValidator(InputValidators.taxStatementValidator())
            editText.apply {
                filters = arrayOf(alphanumericFilter)
                setSingleLine()
                onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                    handleTaxStatementFocusChange(view, hasFocus)
                }
            }
        }
    }

    /**
     * Same handling for the tax statement input.
     */
    private fun handleTaxStatementFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            binding.taxContainer.taxStatementInputLayout.validate()
        } else {
            binding.taxContainer.taxStatementInputLayout.clearError()
        }
    }

    companion object {
        // Rejects any input that is not purely alphanumeric
        private fun filterAlphanumeric(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? =
            source?.let {
                // Returning "" drops the whole inserted chunk, while null accepts it unchanged.
                // Typing "A" gives null. Pasting "AB-12" gives "", so nothing is inserted, not
                // even "AB12". A deletion has an empty source, which matches "*", so deletions
                // always pass.
                if (!Pattern.compile("[a-zA-Z0-9]*").matcher(it).matches()) ""
                else null
            }
    }
}
