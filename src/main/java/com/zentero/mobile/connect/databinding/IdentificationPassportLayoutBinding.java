/*
 * Binds an included passport container by finding its required input layout under the given root;
 * a missing input layout throws NullPointerException carrying the ID's resource name.
 */
package com.zentero.mobile.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentero.mobile.connect.R;
import com.zentero.mobile.connect.checkout.dialog.InputLayout;

/**
 * Binding for the included passport container; its single input layout is required.
 */
public final class IdentificationPassportLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InputLayout passportInputLayout;

  private IdentificationPassportLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull InputLayout passportInputLayout) {
    this.rootView = rootView;
    this.passportInputLayout = passportInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdentificationPassportLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.passport_input_layout;
    // The lookup covers the root's descendants but not the root itself, so a root that is itself
    // the input layout is not found.
    InputLayout passportInputLayout = ViewBindings.findChildViewById(rootView, id);
    if (passportInputLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast to ConstraintLayout comes after the lookup, so a wrong root type fails with
    // ClassCastException only once the input layout exists.
    return new IdentificationPassportLayoutBinding((ConstraintLayout) rootView, passportInputLayout);
  }
}
