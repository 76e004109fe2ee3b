package com.zentero.mobile.connect.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the included pay button layout, whose root is the button itself.
 */
public final class OppLayoutCheckoutPaybuttonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private OppLayoutCheckoutPaybuttonBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static OppLayoutCheckoutPaybuttonBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if rootView is not a Button.
    return new OppLayoutCheckoutPaybuttonBinding((Button) rootView);
  }
}
