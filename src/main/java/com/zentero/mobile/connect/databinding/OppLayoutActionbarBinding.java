package com.zentero.mobile.connect.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the included action bar layout, which has no child views to look up.
 */
public final class OppLayoutActionbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private OppLayoutActionbarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OppLayoutActionbarBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if rootView is not a LinearLayout.
    return new OppLayoutActionbarBinding((LinearLayout) rootView);
  }
}
