/*
 * Binds the phone-number form layout, in which a LinearLayout row holds the country-code and
 * phone-number input layouts. inflate builds the view tree from its layout resource and passes the
 * root to bind. bind checks the three views in a fixed order: the row, then the country code, then
 * the phone number. All three, plus the root, end up in final fields of one object, so callers can
 * reach the row as a whole or each input on its own.
 */
package com.zentero.mobile.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentero.mobile.connect.R;
import com.zentero.mobile.connect.checkout.dialog.InputLayout;

public final class PaytoPaymentInfoPhoneNumberLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the row container. The two input layouts are looked up from the root, not from this
   * row.
   */
  @NonNull
  public final LinearLayout countryCodeAndPhoneNumber;

  @NonNull
  public final InputLayout countryCodeInputLayout;

  @NonNull
  public final InputLayout phoneNumberInputLayout;

  private PaytoPaymentInfoPhoneNumberLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout countryCodeAndPhoneNumber,
      @NonNull InputLayout countryCodeInputLayout, @NonNull InputLayout phoneNumberInputLayout) {
    this.rootView = rootView;
    this.countryCodeAndPhoneNumber = countryCodeAndPhoneNumber;
    this.countryCodeInputLayout = countryCodeInputLayout;
    this.phoneNumberInputLayout = phoneNumberInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaytoPaymentInfoPhoneNumberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaytoPaymentInfoPhoneNumberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is attached only below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.payto_payment_info_phone_number_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaytoPaymentInfoPhoneNumberLayoutBinding bind(@NonNull View rootView) {
    // Throws with the resource name of the first required view that is missing.
    int id;
    // Each break leaves id on the view that failed, so only the first missing view is reported.
    // For example, with the row absent, id is R.id.country_code_and_phone_number even if both
    // inputs are absent too.
    missingId: {
      id = R.id.country_code_and_phone_number;
      LinearLayout countryCodeAndPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeAndPhoneNumber == null) {
        break missingId;
      }

      id = R.id.country_code_input_layout;
      InputLayout countryCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeInputLayout == null) {
        break missingId;
      }

      id = R.id.phone_number_input_layout;
      InputLayout phoneNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInputLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new PaytoPaymentInfoPhoneNumberLayoutBinding((ConstraintLayout) rootView,
          countryCodeAndPhoneNumber, countryCodeInputLayout, phoneNumberInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
