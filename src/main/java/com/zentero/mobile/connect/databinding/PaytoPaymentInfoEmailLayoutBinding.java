/*
 * Binds the email form layout. inflate builds the view tree from its layout resource and passes
 * the root to bind, which finds the single email input layout and pairs it with the root. The
 * private constructor leaves inflate and bind as the only ways to get an instance.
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

public final class PaytoPaymentInfoEmailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InputLayout emailInputLayout;

  private PaytoPaymentInfoEmailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull InputLayout emailInputLayout) {
    this.rootView = rootView;
    this.emailInputLayout = emailInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaytoPaymentInfoEmailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaytoPaymentInfoEmailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed on as false so the root is added only by the step below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.payto_payment_info_email_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaytoPaymentInfoEmailLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.email_input_layout;
    InputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
    // Only one view is required here, so a missing one throws at once and needs no labelled block.
    if (emailInputLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new PaytoPaymentInfoEmailLayoutBinding((ConstraintLayout) rootView, emailInputLayout);
  }
}
