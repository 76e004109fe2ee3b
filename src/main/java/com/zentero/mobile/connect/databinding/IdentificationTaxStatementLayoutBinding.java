/*
 * Binds an included tax statement container: bind finds the required input layout beneath the
 * given root and pairs it with that root. It throws NullPointerException with the resource name
 * when the input layout cannot be found.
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
 * Binding for the included tax statement container; its single input layout is required.
 */
public final class IdentificationTaxStatementLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InputLayout taxStatementInputLayout;

  private IdentificationTaxStatementLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull InputLayout taxStatementInputLayout) {
    this.rootView = rootView;
    this.taxStatementInputLayout = taxStatementInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdentificationTaxStatementLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.tax_statement_input_layout;
    // Searches only below rootView; a root that is not a view group yields null here and so the
    // missing-view exception.
    InputLayout taxStatementInputLayout = ViewBindings.findChildViewById(rootView, id);
    if (taxStatementInputLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to ConstraintLayout last, so with the input layout present, a root of
    // another type throws ClassCastException.
    return new IdentificationTaxStatementLayoutBinding((ConstraintLayout) rootView, taxStatementInputLayout);
  }
}
