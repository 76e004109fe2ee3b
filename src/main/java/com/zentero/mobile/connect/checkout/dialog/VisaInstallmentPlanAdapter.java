/*
 * Feeds a RecyclerView of payment choices from a list of VisaPlan objects. Position 0 shows the
 * total cost of the first plan as the pay-in-full row, position 1 is a divider, and each later
 * position shows plans.get(position - 1), so three plans give the rows full amount, divider, plan
 * 1 and plan 2. The adapter keeps one selected adapter position plus a terms-checked flag and a
 * terms-error flag, and every bind reads these three fields to draw selection, the terms checkbox
 * and its error text. Clicks and checkbox toggles change these fields, ask RecyclerView to rebind
 * the affected rows and report to OnPlanClickListener; the public setters let the owner change the
 * same state from outside.
 */
package com.zentero.mobile.connect.checkout.dialog;

import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zentero.mobile.connect.R;
import com.zentero.mobile.connect.payment.visainstallment.AmortizationInfo;
import com.zentero.mobile.connect.payment.visainstallment.CostInfo;
import com.zentero.mobile.connect.payment.visainstallment.TermsAndConditions;
import com.zentero.mobile.connect.payment.visainstallment.VisaPlan;

import java.util.List;
import java.util.Optional;

public class VisaInstallmentPlanAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds returned by getItemViewType, fixed by position alone: 0 for position 0, 1 for
     * position 1, and 2 for every later position.
     */
    private static final int VIEW_TYPE_FULL_AMOUNT = 0;
    private static final int VIEW_TYPE_DIVIDER = 1;
    private static final int VIEW_TYPE_PLAN = 2;

    private final List<VisaPlan> plans;
    /**
     * Adapter position of the selected row, not a plan index; it starts on the full-amount row and
     * is the value onPlanClick receives.
     */
    private int selectedPosition = 0;
    private final OnPlanClickListener listener;

    /**
     * Shared by every plan row: whether the terms checkbox is ticked, and whether the missing-tick
     * error may be shown on the selected row. Both are cleared whenever a row is clicked.
     */
    private boolean termsChecked = false;
    private boolean showTermsError = false;

    public VisaInstallmentPlanAdapter(List<VisaPlan> plans,
                                       OnPlanClickListener listener) {
        this.plans = plans;
        this.listener = listener;
    }

    /**
     * Maps an adapter position to an index in plans. Position 0 reuses plan 0 for the full-amount
     * row, the divider at 1 gets -1 and is never used to read plans, and position 4 gives index 3.
     */
    private int toPlanIndex(int position) {
        if (position == 0) return 0;
        if (position == 1) return -1;
        return position - 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FULL_AMOUNT) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_full_amount, parent, false);
            return new FullAmountViewHolder(view);
        } else if (viewType == VIEW_TYPE_DIVIDER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_visa_installment_divider, parent, false);
            return new DividerViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_visa_installment_plan, parent, false);
            return new PlanViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return VIEW_TYPE_FULL_AMOUNT;
        if (position == 1) return VIEW_TYPE_DIVIDER;
        return VIEW_TYPE_PLAN;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Selection is compared on the adapter position, so the full-amount row at 0 can be
        // selected like any plan row.
        boolean isSelected = selectedPosition == position;
        int planIndex = toPlanIndex(position);

        if (getItemViewType(position) == VIEW_TYPE_FULL_AMOUNT) {
            bindFullAmountViewHolder(holder, planIndex, isSelected);
        } else if (getItemViewType(position) == VIEW_TYPE_PLAN){
            bindPlanViewHolder(holder, planIndex, isSelected);
        }

        // The divider gets no click listener, so it can never become the selected row.
        if (getItemViewType(position) == VIEW_TYPE_DIVIDER) {
            return;
        }
        // The click handler looks up the holder's position when the click happens rather than
        // capturing position, which can be stale after the list changes.
        holder.itemView.setOnClickListener(v -> onPlanViewClicked(holder, v));
    }

    private void bindPlanViewHolder(@NonNull RecyclerView.ViewHolder holder, int planIndex, boolean isSelected) {
        final VisaPlan plan = plans.get(planIndex);
        final PlanViewHolder planViewHolder = (PlanViewHolder) holder;

        String planDescription = holder.itemView.getContext().getString(
                R.string.visa_installment_number_of_months, plan.getNumberOfInstallments());
        planViewHolder.installmentsText.setText(planDescription);

        // Cleared first, so a recycled row keeps no figures of the plan it showed before.
        planViewHolder.perMonthCostText.setText("");
        planViewHolder.monthlyRateText.setText("");
        planViewHolder.processingFeeText.setText("");
        Optional.ofNullable(plan.getCostInfo())
                .ifPresent(costInfo -> fillCostFields(planViewHolder, plan, costInfo));

        // A listener left from an earlier bind must not see the checked state set here.
        planViewHolder.termsCheckBox.setOnCheckedChangeListener(null);
        // The error text made visible here for an unticked box is hidden again further down unless
        // this row is selected and showTermsError is set.
        if (termsChecked) {
            planViewHolder.termsCheckBox.setChecked(true);
        } else {
            planViewHolder.termsCheckBox.setChecked(false);
            planViewHolder.termsErrorText.setVisibility(View.VISIBLE);
            planViewHolder.termsErrorText.setText(planViewHolder.itemView.getContext().getString(R.string.visa_installment_terms_error));
            planViewHolder.termsErrorText.setTextColor(Color.RED);
        }
        // The terms are set as both the label and the spoken description, joined by joinTermsText,
        // so an empty or null list leaves the checkbox with no text.
        planViewHolder.termsCheckBox.setText(joinTermsText(plan.getTermsAndConditions()));
        planViewHolder.termsCheckBox.setContentDescription(joinTermsText(plan.getTermsAndConditions()));
        // Resolves the theme's isLightTheme attribute; a non-zero value picks black label text and
        // zero picks white, so the terms stay readable on either background.
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = planViewHolder.termsCheckBox.getContext().getTheme();
        theme.resolveAttribute(R.attr.isLightTheme, typedValue, true);
        boolean lightTheme = (typedValue.data != 0);
        if (lightTheme) {
            planViewHolder.termsCheckBox.setTextColor(ContextCompat.getColor(
                    planViewHolder.termsCheckBox.getContext(), android.R.color.black));
        } else {
            planViewHolder.termsCheckBox.setTextColor(ContextCompat.getColor(
                    planViewHolder.termsCheckBox.getContext(), android.R.color.white));
        }

        planViewHolder.rootLayout.setSelected(isSelected);
        planViewHolder.installmentsText.setSelected(isSelected);
        // Only the selected row shows the checkbox, and only that row gets a live listener again,
        // so a hidden checkbox on another row cannot change termsChecked.
        planViewHolder.termsCheckBox.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        planViewHolder.termsCheckBox.setChecked(termsChecked);

        if (isSelected) {
            planViewHolder.termsCheckBox.setOnCheckedChangeListener((btn, isChecked) ->
                    onTermsToggled(planViewHolder, btn, isChecked));

            // The error shows only when the owner has asked for it through setShowTermsError and
            // the box is still unticked. The announcement is posted so it runs after this bind,
            // once the text is set and visible.
            if (showTermsError && !termsChecked) {
                planViewHolder.termsErrorText.setVisibility(View.VISIBLE);
                planViewHolder.termsErrorText.setText(planViewHolder.itemView.getContext().getString(R.string.visa_installment_terms_error));
                planViewHolder.termsErrorText.setTextColor(Color.RED);
                planViewHolder.termsErrorText.post(() -> announceTermsError(planViewHolder));
            } else {
                planViewHolder.termsErrorText.setVisibility(View.GONE);
            }
        } else {
            planViewHolder.termsErrorText.setVisibility(View.GONE);

        }

        // The whole row is spoken as one description built from the month count, the cost lines
        // and the terms.
        String contentDescription = buildContentDescription(planViewHolder, plan, planDescription);
        planViewHolder.itemView.setContentDescription(contentDescription);
    }

    private void bindFullAmountViewHolder(@NonNull RecyclerView.ViewHolder holder, int planIndex, boolean isSelected) {
        final FullAmountViewHolder fullAmountViewHolder = (FullAmountViewHolder) holder;

        // The full-amount row takes its figure from plans.get(0); with no cost info the total text
        // is left as it was.
        final VisaPlan visaPlan = plans.get(planIndex);
        Optional.ofNullable(visaPlan.getCostInfo())
                .map(VisaInstallmentPlanAdapter::formatTotalAmount)
                .ifPresent(fullAmountViewHolder.perMonthCostText::setText);

        String description = holder.itemView.getContext().getString(R.string.visa_installment_full_amount);
        fullAmountViewHolder.installmentsText.setText(description);
        fullAmountViewHolder.rootLayout.setSelected(isSelected);
        fullAmountViewHolder.installmentsText.setSelected(isSelected);

        // The spoken description is the full-amount label followed by whatever total text the row
        // now shows.
        fullAmountViewHolder.itemView.setContentDescription(
                holder.itemView.getContext().getString(R.string.visa_installment_full_amount)
                + ", "
                + fullAmountViewHolder.perMonthCostText.getText().toString());
    }

    /**
     * Prefixes the total with the currency when one is known, so currency EUR and total 120.00
     * give "EUR 120.00"; with no currency only the total is returned.
     */
    private static String formatTotalAmount(@NonNull CostInfo costInfo) {
        String currency = costInfo.getCurrency();

        if (currency == null) {
            return costInfo.getTotalPlanCost();
        }

        return currency + " " + costInfo.getTotalPlanCost();
    }

    /**
     * Moves the selection without touching the terms flags; both the old and new rows are rebound
     * so each redraws its selected state.
     */
    public void setSelectedPosition(int position) {
        int previousSelectedPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(previousSelectedPosition);
        notifyItemChanged(selectedPosition);
    }

    /**
     * Rebinds only the selected row, because it is the only one that can show the error.
     */
    public void setShowTermsError(boolean show) {
        this.showTermsError = show;
        notifyItemChanged(selectedPosition);
    }

    /**
     * Lets the owner set the tick from outside. The rebind redraws the checkbox with its listener
     * detached while the state is applied, so onTermsChecked is not called back.
     */
    public void setTermsChecked(boolean checked) {
        this.termsChecked = checked;
        notifyItemChanged(selectedPosition);
    }

    public boolean isTermsChecked() {
        return termsChecked;
    }

    /**
     * NO_POSITION means the holder is no longer bound to a position, so the click is dropped. A
     * new selection, even of the same row, resets the terms tick and error, so the user has to
     * accept the terms of the plan they chose.
     */
    private void onPlanViewClicked(@NonNull RecyclerView.ViewHolder holder, View v) {
        int clickedPosition = holder.getBindingAdapterPosition();
        if (clickedPosition != RecyclerView.NO_POSITION) {
            termsChecked = false;
            showTermsError = false;
            // The old row is rebound before selectedPosition changes, so it redraws as unselected
            // with its checkbox hidden.
            notifyItemChanged(selectedPosition);
            selectedPosition = clickedPosition;
            notifyItemChanged(selectedPosition);
            listener.onPlanClick(selectedPosition);
        }
    }

    /**
     * Updates the shared flag and the listener, then shows or hides the error directly on this row
     * instead of rebinding. Unticking shows the error at once, even when showTermsError is false.
     */
    private void onTermsToggled(PlanViewHolder planViewHolder, CompoundButton button, boolean checked) {
        termsChecked = checked;
        listener.onTermsChecked(checked);

        planViewHolder.termsErrorText.setVisibility(checked ? View.GONE : View.VISIBLE);
        if (!checked) {
            planViewHolder.termsErrorText.setText(planViewHolder.itemView.getContext().getString(R.string.visa_installment_terms_error));
            planViewHolder.termsErrorText.setTextColor(Color.RED);
        }
    }

    /**
     * Sends the error text to accessibility services, so a screen reader speaks it without the
     * user moving focus to it.
     */
    private static void announceTermsError(PlanViewHolder planViewHolder) {
        planViewHolder.termsErrorText.announceForAccessibility(
                planViewHolder.itemView.getContext().getString(R.string.visa_installment_terms_error));
    }
    @NonNull
    private String buildContentDescription(PlanViewHolder planViewHolder, VisaPlan plan, String planDescription) {
        StringBuilder sb = new StringBuilder().append(planDescription).append(planViewHolder.itemView.getContext().getString(R.string.visa_installment_number_of_installment_content_description))
                .append(", ");

        Optional.ofNullable(plan.getCostInfo())
                .ifPresent(ci ->  appendCostInfo(sb, planViewHolder, ci));
        sb.append(joinTermsText(plan.getTermsAndConditions()));

        return sb.toString();
    }

    /**
     * The per-month cost is added only with a known currency and a non-empty first installment
     * amount, the rate is always added, and the processing fee only with a known currency.
     */
    private static void appendCostInfo(StringBuilder sb, PlanViewHolder planViewHolder, CostInfo ci) {
        String currency = ci.getCurrency();
        if (currency != null) {
            firstInstallmentCost(ci)
                    .filter(firstInstallmentCost -> !firstInstallmentCost.isEmpty())
                    .ifPresent(firstInstallmentCost -> {
                String perMonthCost = planViewHolder.itemView.getContext().getString(R.string.visa_installment_per_month_cost, currency, firstInstallmentCost);
                sb.append(perMonthCost).append(", ");
            });
        }
        sb.append(planViewHolder.itemView.getContext().getString(R.string.visa_installment_monthly_rate,
                        ci.getAnnualPercentageRate()))
                .append(", ");

        if (currency != null) {
            sb.append(planViewHolder.itemView.getContext().getString(R.string.visa_installment_processing_fee, currency,
                            ci.getTotalUpfrontFees()))
                    .append(", ");
        }
    }

    /**
     * Returns early when there is no currency, so the three cost fields stay as bindPlanViewHolder
     * cleared them. The per-month line also needs a non-empty first installment total.
     */
    private static void fillCostFields(PlanViewHolder planViewHolder, VisaPlan plan, CostInfo costInfo) {
        String currency = costInfo.getCurrency();

        if (currency == null) {
            return;
        }

        firstInstallmentCost(costInfo)
                .filter(costPerMonth -> !costPerMonth.isEmpty())
                .ifPresent(costPerMonth -> planViewHolder.perMonthCostText.setText(
                        planViewHolder.itemView.getContext().getString(R.string.visa_installment_per_month_cost, currency, costPerMonth)));
        planViewHolder.monthlyRateText.setText(
                planViewHolder.itemView.getContext().getString(R.string.visa_installment_monthly_rate, costInfo.getAnnualPercentageRate()));
        // Here plan.getCostInfo() is the same object as costInfo, so the currency is the non-null
        // one checked above.
        planViewHolder.processingFeeText.setText(
                planViewHolder.itemView.getContext().getString(R.string.visa_installment_processing_fee,
                        plan.getCostInfo().getCurrency(), plan.getCostInfo().getTotalUpfrontFees()));

    }
    /**
     * Joins each term's text with a blank line between items, so texts A and B give "A\n\nB"; a
     * null or empty list gives an empty string.
     */
    private String joinTermsText(List<TermsAndConditions> termsList) {
        StringBuilder sb = new StringBuilder();

        if (termsList == null || termsList.isEmpty()) {
            return sb.toString();
        }

        for (int i = 0; i < termsList.size(); i++) {
            sb.append(termsList.get(i).getText());
            if (i < termsList.size() - 1) {
                sb.append("\n\n");
            }
        }

        return sb.toString();
    }

    @NonNull
    private static Optional<String> firstInstallmentCost(@NonNull CostInfo costInfo) {
        return Optional.ofNullable(costInfo.getFirstInstallment())
                .map(AmortizationInfo::getTotalInstallment);
    }

    @Override
    public int getItemCount() {
        // One row per plan plus the divider: plan 0 takes position 0 and the divider shifts the
        // rest by one, so three plans give four rows.
        return plans.size() + 1;
    }

    /**
     * Holds the views of a plan row, looked up once when the row is inflated.
     */
    public static class PlanViewHolder extends RecyclerView.ViewHolder {

        TextView installmentsText;
        TextView perMonthCostText;
        TextView monthlyRateText;
        TextView processingFeeText;
        LinearLayout rootLayout;
        LinearLayout installmentDetailsLayout;
        RelativeLayout monthDetailsLayout;
        CheckBox termsCheckBox;
        TextView termsErrorText;

        public PlanViewHolder(@NonNull View itemView) {
            super(itemView);

            installmentsText = itemView.findViewById(R.id.tvNumberOfInstallments);
            perMonthCostText = itemView.findViewById(R.id.tvPerMonthInstallmentCost);
            monthlyRateText = itemView.findViewById(R.id.tvMonthlyRate);
            processingFeeText = itemView.findViewById(R.id.tvProcessingFee);
            rootLayout = itemView.findViewById(R.id.linRoot);
            installmentDetailsLayout = itemView.findViewById(R.id.linInstallmentDetails);
            monthDetailsLayout = itemView.findViewById(R.id.relativeMonthDetails);
            termsCheckBox = itemView.findViewById(R.id.checkBoxTermsAndConditions);
            termsErrorText = itemView.findViewById(R.id.tvTermsAndConditionsError);
        }
    }

    /**
     * Holds the views of the full-amount row, which has no terms checkbox or error text.
     */
    public static class FullAmountViewHolder extends RecyclerView.ViewHolder {

        TextView installmentsText;
        TextView perMonthCostText;
        LinearLayout rootLayout;
        LinearLayout installmentDetailsLayout;
        RelativeLayout monthDetailsLayout;

        public FullAmountViewHolder(@NonNull View itemView) {
            super(itemView);

            installmentsText = itemView.findViewById(R.id.tvNumberOfInstallments);
            perMonthCostText = itemView.findViewById(R.id.tvPerMonthInstallmentCost);
            rootLayout = itemView.findViewById(R.id.linRoot);
            installmentDetailsLayout = itemView.findViewById(R.id.linInstallmentDetails);
            monthDetailsLayout = itemView.findViewById(R.id.relativeMonthDetails);
        }
    }

    public static class DividerViewHolder extends RecyclerView.ViewHolder {
        public DividerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the adapter position of a clicked row, and the new tick state when the selected
     * row's terms checkbox changes.
     */
    public interface OnPlanClickListener {
        void onPlanClick(int position);
        void onTermsChecked(boolean checked);
    }
}
