/*
 * Binds the account-number form layout. inflate builds the view tree from its layout resource and
 * passes the root to bind. bind finds the account-number and BSB input layouts and keeps them,
 * with the root, in final fields of one object. The constructor is private, so inflate and bind
 * are the only ways to get an instance.
 */
package com.zentero.mobile.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentero.mobile.connect.R;
import com.zentero.mobile.connect.checkout.dialog.InputLayout;

public final class PaytoPaymentInfoAccountNumberLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InputLayout accountNumberInputLayout;

  @NonNull
  public final InputLayout bsbInputLayout;

  private PaytoPaymentInfoAccountNumberLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull InputLayout accountNumberInputLayout, @NonNull InputLayout bsbInputLayout) {
    this.rootView = rootView;
    this.accountNumberInputLayout = accountNumberInputLayout;
    this.bsbInputLayout = bsbInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaytoPaymentInfoAccountNumberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaytoPaymentInfoAccountNumberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is left to the
    // next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.payto_payment_info_account_number_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaytoPaymentInfoAccountNumberLayoutBinding bind(@NonNull View rootView) {
    // Throws with the resource name of the first required view that is missing.
    int id;
    // A break from this block leaves id set to the lookup that failed. For example, if the
    // account-number view is found but the BSB view is not, id is R.id.bsb_input_layout and the
    // message names that resource.
    missingId: {
      id = R.id.account_number_input_layout;
      InputLayout accountNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.bsb_input_layout;
      InputLayout bsbInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (bsbInputLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new PaytoPaymentInfoAccountNumberLayoutBinding((ConstraintLayout) rootView,
          accountNumberInputLayout, bsbInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
