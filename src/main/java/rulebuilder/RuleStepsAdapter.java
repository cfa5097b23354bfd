/*
 * Renders the rule-building steps as list rows in two layouts: time-range steps get an
 * always/time-range radio pair, every other step the standard row. A completed step shows its
 * stored title, detail and icons; an incomplete one shows its description prompt. Steps unlock in
 * order, a row being enabled only once all earlier steps count as complete, and disabled rows
 * after the first are dimmed. The always radio button is held in a field so isTimeRuleReady can
 * let it stand in for the third step.
 */
package rulebuilder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.presenter.BaseListAdapter;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.rules.builder.rulebuildingsteps.RuleBuildingType;
import com.jaltatia.hellotp.ui.RadioButtonPlus;
import com.jaltatia.hellotp.ui.SingleRadioGroup;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.TriggeredStateContainerView;

import java.util.List;

public class RuleStepsAdapter extends BaseListAdapter {

    private Context context;
    /**
     * Null until a time-range row is inflated, then the one from the most recent inflation.
     */
    private RadioButtonPlus alwaysRadio;

    /**
     * Handed to the radio group only when a time-range row is inflated, so it must be set before
     * the list first builds that row.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener;

    public RuleStepsAdapter(List items, Context context) {
        super(items);
        this.context = context;
    }

    /**
     * Position 0 always stays fully opaque; later rows drop to 25% alpha when disabled, so a
     * disabled row 3 gets 0.25.
     */
    private void setRowDimmed(LinearLayout layout, int position, boolean disabled) {
        if (position < 1 || !disabled) {
            layout.setAlpha(1f);
        } else {
            layout.setAlpha(0.25f);
        }
    }

    /**
     * Because && binds tighter than ||, index 2 counts when the time rule is ready or when it is
     * complete itself. Position 0 is always enabled, and with steps 0 and 1 filled, step 2 empty
     * and always checked, position 3 counts 3 of 3 and is enabled.
     */
    public boolean isItemEnabled(int position) {
        // getCount itself passes this check and is enabled only when every step is complete.
        if (position > getCount() || position < 0) {
            return false;
        }

        int previousCompletedStepsCount = 0;
        for (int i = 0; i < position; i++) {
            if (i == 2 && isTimeRuleReady() || isStepComplete((RuleStepItem) getItem(i))) {
                previousCompletedStepsCount++;
            }
        }

        if (previousCompletedStepsCount == position) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isStepComplete(RuleStepItem item) {
        return item.getTitle() != null && item.getDetail() != null && item.getIcon() != null && item.getActionIconRes() != 0;
    }

    /**
     * Reads indexes 0 to 2 directly, so it assumes the list holds at least three steps; a checked
     * always button replaces filling step 2.
     */
    public boolean isTimeRuleReady() {
        return isStepComplete((RuleStepItem) getItem(0))
                && isStepComplete((RuleStepItem) getItem(1))
                && (isStepComplete((RuleStepItem) getItem(2)) || alwaysRadio != null && alwaysRadio.isChecked());
    }

    public void setCheckedListener(CompoundButton.OnCheckedChangeListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    @Override
    public int getItemViewType(int position) {
        RuleStepItem item = (RuleStepItem) getItem(position);
        if (item.getStepType() == RuleBuildingType.RULE_BUILDING_STEP_TIME_RANGE) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Must match the two values getItemViewType returns so the list recycles a convertView only
     * into a row of the same type.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Layouts are inflated, and the radio group wired, only when no view is recycled; text, icons
     * and enabled state are rebound on every call.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemType = getItemViewType(position);
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (itemType == 1) {
                view = inflater.inflate(LayoutRes2.view_rule_building_steps_radio_btn_item, parent, false);
                alwaysRadio = view.findViewById(ViewIds.radio_always);
                RadioButtonPlus timeRange = view.findViewById(ViewIds.radio_detail);

                SingleRadioGroup singleRadioGroup = new SingleRadioGroup(new RadioButton[]{alwaysRadio, timeRange});
                singleRadioGroup.setListener(checkedListener);
            } else {
                view = inflater.inflate(LayoutRes2.view_rule_building_steps_item, parent, false);
            }
        }
        ImageView startConnectorIcon = view.findViewById(ViewIds.iv_number);
        TextView title = (TextViewPlus) view.findViewById(ViewIds.tv_step_title);
        TextViewPlus description = view.findViewById(ViewIds.tv_empty_rule_description);

        startConnectorIcon.setImageResource(((RuleStepItem) getItem(position)).getNumberRes());
        title.setText(((RuleStepItem) getItem(position)).getTitleRes());

        if (isStepComplete((RuleStepItem) getItem(position))) {
            TriggeredStateContainerView triggeredStateContainerView = view.findViewById(ViewIds.triggered_container_view);
            ImageView mainIcon = view.findViewById(ViewIds.iv_main_icon);
            ImageView actionIcon = view.findViewById(ViewIds.iv_edit);
            TextViewPlus ruleItemTitle = view.findViewById(ViewIds.tv_rule_item_title);
            TextViewPlus ruleItemDetail = view.findViewById(ViewIds.tv_rule_item_detail);
            // Time-range rows show only their title and detail text, never the triggered container
            // or icons.
            if (itemType != 1) {
                triggeredStateContainerView.setVisibility(View.VISIBLE);
                triggeredStateContainerView.setActivated(true);
                triggeredStateContainerView.setTriggered(true);
                mainIcon.setVisibility(View.VISIBLE);
                mainIcon.setImageDrawable(((RuleStepItem) getItem(position)).getIcon());
                actionIcon.setVisibility(View.VISIBLE);
                actionIcon.setImageResource(((RuleStepItem) getItem(position)).getActionIconRes());
            }
            ruleItemTitle.setVisibility(View.VISIBLE);
            ruleItemTitle.setText(((RuleStepItem) getItem(position)).getTitle());
            ruleItemDetail.setVisibility(View.VISIBLE);
            ruleItemDetail.setText(((RuleStepItem) getItem(position)).getDetail());
            if (description != null) {
                description.setVisibility(View.GONE);
            }
        } else {
            // An incomplete time-range row reuses its title view for the description and its
            // detail view for a fixed time prompt.
            if (itemType == 1) {
                TextView timeRangeTitle = (TextView) view.findViewById(ViewIds.tv_rule_item_title);
                timeRangeTitle.setText(((RuleStepItem) getItem(position)).getDescriptionRes());

                TextView timeRangeDetail = (TextView) view.findViewById(ViewIds.tv_rule_item_detail);
                timeRangeDetail.setText(context.getResources().getString(StringIds.notification_select_time_and_date));
            } else {
                description.setVisibility(View.VISIBLE);
                description.setText(((RuleStepItem) getItem(position)).getDescriptionRes());
            }
        }

        LinearLayout container = (LinearLayout) view.findViewById(ViewIds.layout_rule_item);
        // Computed after binding, so a completed row can still be disabled and dimmed until
        // earlier steps are done.
        boolean enabled = isItemEnabled(position);
        setRowDimmed(container, position, !enabled);
        view.setEnabled(enabled);
        return view;
    }
}
