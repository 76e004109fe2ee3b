/*
 * Holds typed references to the views of the opp_fragment_payto_payment_info layout, whose root is
 * a ConstraintLayout. Both inflate overloads build the view tree from that layout and pass its
 * root to bind. bind finds each child by ID and returns a filled instance, and it can also be
 * called directly on a tree inflated elsewhere. Six of the children are wrapped in their own
 * binding classes, so binding this layout also binds those sub-trees. Every field is final and is
 * set once in the private constructor.
 */
package com.zentero.mobile.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentero.mobile.connect.R;
import com.zentero.mobile.connect.checkout.dialog.view.CheckoutTextView;

public final class OppFragmentPaytoPaymentInfoBinding implements ViewBinding {
  /**
   * Reached from outside only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the sub-tree found at R.id.account_container; that sub-tree's own views are
   * reached through this object, not through fields of this class.
   */
  @NonNull
  public final PaytoPaymentInfoAccountNumberLayoutBinding accountContainer;

  @NonNull
  public final PaytoPaymentInfoEmailLayoutBinding emailContainer;

  @NonNull
  public final OppLayoutActionbarBinding header;

  /**
   * Kept as a plain View because bind neither casts nor wraps it.
   */
  @NonNull
  public final View overlapView;

  @NonNull
  public final AppCompatSpinner payIdSpinner;

  @NonNull
  public final ImageView payToLogo;

  @NonNull
  public final OppLayoutCheckoutPaybuttonBinding paymentButtonLayout;

  @NonNull
  public final OppLayoutPaymentInfoHeaderBinding paymentInfoHeader;

  @NonNull
  public final ScrollView paymentInfoScrollView;

  @NonNull
  public final CheckoutTextView paymentTitleLabel;

  @NonNull
  public final PaytoPaymentInfoPhoneNumberLayoutBinding phoneNumberContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CheckoutTextView progressText;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument reaching here
   * is null.
   */
  private OppFragmentPaytoPaymentInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull PaytoPaymentInfoAccountNumberLayoutBinding accountContainer,
      @NonNull PaytoPaymentInfoEmailLayoutBinding emailContainer,
      @NonNull OppLayoutActionbarBinding header, @NonNull View overlapView,
      @NonNull AppCompatSpinner payIdSpinner, @NonNull ImageView payToLogo,
      @NonNull OppLayoutCheckoutPaybuttonBinding paymentButtonLayout,
      @NonNull OppLayoutPaymentInfoHeaderBinding paymentInfoHeader,
      @NonNull ScrollView paymentInfoScrollView, @NonNull CheckoutTextView paymentTitleLabel,
      @NonNull PaytoPaymentInfoPhoneNumberLayoutBinding phoneNumberContainer,
      @NonNull ProgressBar progressBar, @NonNull CheckoutTextView progressText) {
    this.rootView = rootView;
    this.accountContainer = accountContainer;
    this.emailContainer = emailContainer;
    this.header = header;
    this.overlapView = overlapView;
    this.payIdSpinner = payIdSpinner;
    this.payToLogo = payToLogo;
    this.paymentButtonLayout = paymentButtonLayout;
    this.paymentInfoHeader = paymentInfoHeader;
    this.paymentInfoScrollView = paymentInfoScrollView;
    this.paymentTitleLabel = paymentTitleLabel;
    this.phoneNumberContainer = phoneNumberContainer;
    this.progressBar = progressBar;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OppFragmentPaytoPaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OppFragmentPaytoPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand below; passing parent still lets the
    // inflater build the root's layout parameters from it.
    View root = inflater.inflate(R.layout.opp_fragment_payto_payment_info, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return OppFragmentPaytoPaymentInfoBinding.bind(root);
  }

  @NonNull
  public static OppFragmentPaytoPaymentInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, falling through to
    // the throw with id still holding the ID that failed.
    missingId: {
      id = R.id.account_container;
      View accountContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountContainer == null) {
        break missingId;
      }
      // Binding a nested layout can itself throw if one of that layout's own required children is
      // missing.
      PaytoPaymentInfoAccountNumberLayoutBinding binding_accountContainer = PaytoPaymentInfoAccountNumberLayoutBinding.bind(accountContainer);

      id = R.id.email_container;
      View emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }
      // If email_container is absent, id equals R.id.email_container at the break, the account
      // binding built just above is discarded, and the message names email_container.
      PaytoPaymentInfoEmailLayoutBinding binding_emailContainer = PaytoPaymentInfoEmailLayoutBinding.bind(emailContainer);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      OppLayoutActionbarBinding binding_header = OppLayoutActionbarBinding.bind(header);

      id = R.id.overlap_view;
      View overlapView = ViewBindings.findChildViewById(rootView, id);
      if (overlapView == null) {
        break missingId;
      }

      id = R.id.pay_id_spinner;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view of another class under this ID fails with ClassCastException.
      AppCompatSpinner payIdSpinner = ViewBindings.findChildViewById(rootView, id);
      if (payIdSpinner == null) {
        break missingId;
      }

      id = R.id.pay_to_logo;
      ImageView payToLogo = ViewBindings.findChildViewById(rootView, id);
      if (payToLogo == null) {
        break missingId;
      }

      id = R.id.payment_button_layout;
      View paymentButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentButtonLayout == null) {
        break missingId;
      }
      OppLayoutCheckoutPaybuttonBinding binding_paymentButtonLayout = OppLayoutCheckoutPaybuttonBinding.bind(paymentButtonLayout);

      id = R.id.payment_info_header;
      View paymentInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoHeader == null) {
        break missingId;
      }
      OppLayoutPaymentInfoHeaderBinding binding_paymentInfoHeader = OppLayoutPaymentInfoHeaderBinding.bind(paymentInfoHeader);

      id = R.id.payment_info_scroll_view;
      ScrollView paymentInfoScrollView = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoScrollView == null) {
        break missingId;
      }

      id = R.id.payment_title_label;
      CheckoutTextView paymentTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitleLabel == null) {
        break missingId;
      }

      id = R.id.phone_number_container;
      View phoneNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberContainer == null) {
        break missingId;
      }
      PaytoPaymentInfoPhoneNumberLayoutBinding binding_phoneNumberContainer = PaytoPaymentInfoPhoneNumberLayoutBinding.bind(phoneNumberContainer);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_text;
      CheckoutTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // This cast requires the top view of the tree to be a ConstraintLayout.
      return new OppFragmentPaytoPaymentInfoBinding((ConstraintLayout) rootView, binding_accountContainer,
          binding_emailContainer, binding_header, overlapView, payIdSpinner, payToLogo,
          binding_paymentButtonLayout, binding_paymentInfoHeader, paymentInfoScrollView,
          paymentTitleLabel, binding_phoneNumberContainer, progressBar, progressText);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
