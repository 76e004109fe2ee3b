/*
 * Holds typed references to the two child views of the opp_item_card layout: an ImageView and a
 * ProgressBar under a RelativeLayout root. inflate builds the tree and passes its root to bind.
 * bind looks up both children by ID and returns a filled instance, or throws naming the first
 * child it could not find.
 */
package com.zentero.mobile.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentero.mobile.connect.R;

public final class OppItemCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView groupedCardsItemImage;

  @NonNull
  public final ProgressBar loadingPanel;

  private OppItemCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView groupedCardsItemImage, @NonNull ProgressBar loadingPanel) {
    this.rootView = rootView;
    this.groupedCardsItemImage = groupedCardsItemImage;
    this.loadingPanel = loadingPanel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OppItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OppItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; if parent is given, it only supplies layout parameters until the
    // explicit addView below.
    View root = inflater.inflate(R.layout.opp_item_card, parent, false);
    // Calling with attachToParent true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return OppItemCardBinding.bind(root);
  }

  @NonNull
  public static OppItemCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // If loading_panel is missing, the break leaves id at R.id.loading_panel, so the message names
    // it even though the image was found.
    missingId: {
      id = R.id.grouped_cards_item_image;
      ImageView groupedCardsItemImage = ViewBindings.findChildViewById(rootView, id);
      if (groupedCardsItemImage == null) {
        break missingId;
      }

      id = R.id.loading_panel;
      ProgressBar loadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (loadingPanel == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root view is not a RelativeLayout.
      return new OppItemCardBinding((RelativeLayout) rootView, groupedCardsItemImage, loadingPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
