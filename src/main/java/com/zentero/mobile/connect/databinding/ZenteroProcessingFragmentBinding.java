/*
 * Binds the processing screen layout, which has a header, a status text view and a progress bar.
 * inflate builds the view tree from its layout resource and passes the root to bind, which finds
 * each view in a fixed order. The header view is wrapped in its own OppLayoutActionbarBinding, so
 * callers reach the header's children through that nested binding instead of through a plain view.
 */
package com.zentero.mobile.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentero.mobile.connect.R;
import com.zentero.mobile.connect.checkout.dialog.view.CheckoutTextView;

public final class ZenteroProcessingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a nested binding, not a view, built from the view found under R.id.header.
   */
  @NonNull
  public final OppLayoutActionbarBinding header;

  @NonNull
  public final CheckoutTextView processingText;

  @NonNull
  public final ProgressBar progressBar;

  private ZenteroProcessingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull OppLayoutActionbarBinding header, @NonNull CheckoutTextView processingText,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.header = header;
    this.processingText = processingText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenteroProcessingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenteroProcessingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is attached only below; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.zentero_processing_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenteroProcessingFragmentBinding bind(@NonNull View rootView) {
    // Throws with the resource name of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.header;
      // It is looked up as a plain View because it is only handed on to the nested binding's bind
      // method.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // This runs before the text and progress-bar checks, so any exception the nested bind throws
      // comes ahead of a missing-ID error for those later views.
      OppLayoutActionbarBinding binding_header = OppLayoutActionbarBinding.bind(header);

      id = R.id.processing_text;
      CheckoutTextView processingText = ViewBindings.findChildViewById(rootView, id);
      if (processingText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ZenteroProcessingFragmentBinding((ConstraintLayout) rootView, binding_header,
          processingText, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
