/*
 * Binds an included ID card container: bind looks for the required input layout under the given
 * root, wraps it with the root, and throws NullPointerException naming the ID when it is absent.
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
 * Binding for the included ID card container; its single input layout is required.
 */
public final class IdentificationIdCardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InputLayout idCardInputLayout;

  private IdentificationIdCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull InputLayout idCardInputLayout) {
    this.rootView = rootView;
    this.idCardInputLayout = idCardInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdentificationIdCardLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.id_card_input_layout;
    // findChildViewById searches below rootView, not rootView itself, so the input layout must sit
    // inside the root.
    InputLayout idCardInputLayout = ViewBindings.findChildViewById(rootView, id);
    if (idCardInputLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The ConstraintLayout cast runs only after the lookup succeeded, so a root of another type
    // that holds the input layout throws ClassCastException.
    return new IdentificationIdCardLayoutBinding((ConstraintLayout) rootView, idCardInputLayout);
  }
}
