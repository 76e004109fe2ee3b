/*
 * Binds the layout that hosts a UI component. inflate builds the view tree from its layout
 * resource and passes the root to bind, which finds the FragmentContainerView and pairs it with
 * the root ConstraintLayout. Callers place fragments through the container field and show the view
 * returned by getRoot.
 */
package com.zentero.mobile.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentero.mobile.connect.R;

public final class ZenteroUiComponentContainerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView uiComponentContainer;

  private ZenteroUiComponentContainerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView uiComponentContainer) {
    this.rootView = rootView;
    this.uiComponentContainer = uiComponentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenteroUiComponentContainerFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenteroUiComponentContainerFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed on as false so that only the next step attaches; a true value needs
    // a non-null parent there.
    View root = inflater.inflate(R.layout.zentero_ui_component_container_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenteroUiComponentContainerFragmentBinding bind(@NonNull View rootView) {
    int id = R.id.ui_component_container;
    FragmentContainerView uiComponentContainer = ViewBindings.findChildViewById(rootView, id);
    // The message uses the full resource name of R.id.ui_component_container, looked up through
    // the root's resources.
    if (uiComponentContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new ZenteroUiComponentContainerFragmentBinding((ConstraintLayout) rootView,
        uiComponentContainer);
  }
}
