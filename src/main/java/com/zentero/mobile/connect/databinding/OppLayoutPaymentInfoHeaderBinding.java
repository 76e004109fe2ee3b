/*
 * Binds a payment info header: bind looks up the logo first and then the progress bar under the
 * given root. It wraps both with the root, or throws NullPointerException naming the first view it
 * could not find. FragmentPixOxxoPaymentInfoBinding binds its header view through this.
 */
package com.zentero.mobile.connect.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentero.mobile.connect.R;

/**
 * Binding for the included payment info header: the brand logo and its loading panel, both
 * required.
 */
public final class OppLayoutPaymentInfoHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ProgressBar loadingPanelPaymentInfoHeader;

  private OppLayoutPaymentInfoHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView logo, @NonNull ProgressBar loadingPanelPaymentInfoHeader) {
    this.rootView = rootView;
    this.logo = logo;
    this.loadingPanelPaymentInfoHeader = loadingPanelPaymentInfoHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OppLayoutPaymentInfoHeaderBinding bind(@NonNull View rootView) {
    // Throws with the resource name of the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it names the view just missed; with both
    // views absent, the message names logo.
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.loading_panel_payment_info_header;
      ProgressBar loadingPanelPaymentInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (loadingPanelPaymentInfoHeader == null) {
        break missingId;
      }

      // Both views are found before the RelativeLayout cast, so a root of another type throws
      // ClassCastException only when the views exist.
      return new OppLayoutPaymentInfoHeaderBinding((RelativeLayout) rootView, logo,
          loadingPanelPaymentInfoHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
