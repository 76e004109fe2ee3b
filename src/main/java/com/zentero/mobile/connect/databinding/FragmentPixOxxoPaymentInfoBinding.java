/*
 * Turns an inflated PIX / OXXO payment info layout into typed view references. inflate loads the
 * layout detached, adds it to the parent when asked, and passes the root to bind. bind looks up
 * each required view in turn and binds the header and the three identification containers through
 * their own bind methods. It stops at the first ID it cannot find. The resulting object only holds
 * the references.
 */
package com.zentero.mobile.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentero.mobile.connect.R;

/**
 * Typed references to the views of the PIX / OXXO identification payment info layout: the header,
 * the logo, the document type spinner and one input container per document type, all required.
 */
public final class FragmentPixOxxoPaymentInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OppLayoutPaymentInfoHeaderBinding paymentInfoHeader;

  @NonNull
  public final ImageView pixLogo;

  @NonNull
  public final AppCompatSpinner docTypeSpinner;

  /**
   * Each container field is the binding of an included layout, so its input layout is reached one
   * level down, e.g. idCardContainer.idCardInputLayout.
   */
  @NonNull
  public final IdentificationIdCardLayoutBinding idCardContainer;

  @NonNull
  public final IdentificationPassportLayoutBinding passportContainer;

  @NonNull
  public final IdentificationTaxStatementLayoutBinding taxContainer;

  private FragmentPixOxxoPaymentInfoBinding(@NonNull LinearLayout rootView,
      @NonNull OppLayoutPaymentInfoHeaderBinding paymentInfoHeader, @NonNull ImageView pixLogo,
      @NonNull AppCompatSpinner docTypeSpinner,
      @NonNull IdentificationIdCardLayoutBinding idCardContainer,
      @NonNull IdentificationPassportLayoutBinding passportContainer,
      @NonNull IdentificationTaxStatementLayoutBinding taxContainer) {
    this.rootView = rootView;
    this.paymentInfoHeader = paymentInfoHeader;
    this.pixLogo = pixLogo;
    this.docTypeSpinner = docTypeSpinner;
    this.idCardContainer = idCardContainer;
    this.passportContainer = passportContainer;
    this.taxContainer = taxContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPixOxxoPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout params still apply, then added explicitly.
    View root = inflater.inflate(R.layout.fragment_pix_oxxo_payment_info, parent, false);
    // With attachToParent true the parent must be non-null, since the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so a missing view throws while the root is already in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPixOxxoPaymentInfoBinding bind(@NonNull View rootView) {
    // Throws with the resource name of the first required view that is missing.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID it
    // searched for, and the code after the block reports it; only a full match reaches the return
    // inside.
    missingId: {
      id = R.id.payment_info_header;
      View paymentInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoHeader == null) {
        break missingId;
      }
      // The header is bound before the later lookups, so a header without its logo throws from its
      // own bind before pix_logo is checked.
      OppLayoutPaymentInfoHeaderBinding binding_paymentInfoHeader = OppLayoutPaymentInfoHeaderBinding.bind(paymentInfoHeader);

      id = R.id.pix_logo;
      ImageView pixLogo = ViewBindings.findChildViewById(rootView, id);
      if (pixLogo == null) {
        break missingId;
      }

      id = R.id.doc_type_spinner;
      AppCompatSpinner docTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (docTypeSpinner == null) {
        break missingId;
      }

      id = R.id.id_card_container;
      View idCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (idCardContainer == null) {
        break missingId;
      }
      IdentificationIdCardLayoutBinding binding_idCardContainer = IdentificationIdCardLayoutBinding.bind(idCardContainer);

      id = R.id.passport_container;
      View passportContainer = ViewBindings.findChildViewById(rootView, id);
      if (passportContainer == null) {
        break missingId;
      }
      IdentificationPassportLayoutBinding binding_passportContainer = IdentificationPassportLayoutBinding.bind(passportContainer);

      id = R.id.tax_container;
      View taxContainer = ViewBindings.findChildViewById(rootView, id);
      if (taxContainer == null) {
        break missingId;
      }
      IdentificationTaxStatementLayoutBinding binding_taxContainer = IdentificationTaxStatementLayoutBinding.bind(taxContainer);

      // The LinearLayout cast happens only after every lookup succeeded; a root of another type
      // then throws ClassCastException.
      return new FragmentPixOxxoPaymentInfoBinding((LinearLayout) rootView,
          binding_paymentInfoHeader, pixLogo, docTypeSpinner, binding_idCardContainer,
          binding_passportContainer, binding_taxContainer);
    }
    // getResourceName gives the package:type/entry form, so a missing pix_logo is reported with
    // its package and id/pix_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
