/*
 * Adapts a list of RuleStepItem rows into the numbered steps of a rule builder, with one of four
 * layouts per row chosen from its step type. The time-range and throttle rows each hold an
 * always/detail radio pair, one row edits the notification name, and a plain row serves other
 * steps. Radio buttons and groups are captured in fields when their row is first inflated, and are
 * read later by getView, isStepsFilled and the select methods, so those rows must have been shown
 * before those calls. Each row is drawn filled or empty, then dimmed and disabled until the steps
 * before it are filled.
 */
package com.jaltatia.hellotp.features.activitycenterold.setting.builder;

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
import rulebuilder.RuleStepItem;

import com.jaltatia.hellotp.features.rules.builder.rulebuildingsteps.RuleBuildingType;
import com.jaltatia.hellotp.ui.RadioButtonPlus;
import com.jaltatia.hellotp.ui.SingleRadioGroup;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.TriggeredStateContainerView;
import com.jaltatia.hellotp.util.AppLog;

import java.util.List;

public class RuleStepsAdapter extends BaseListAdapter {
    private static final String LOG_TAG = "e";

    /**
     * Set when the time-range row is inflated; null until then, and replaced if that row is
     * inflated again.
     */
    private RadioButtonPlus alwaysRadio;
    private RadioButtonPlus detailRadio;
    private RadioButtonPlus throttleAlwaysRadio;
    private RadioButtonPlus throttleDetailRadio;
    private Context context;

    /**
     * Built around the two time-range buttons at inflation, taking whatever alwaysCheckedListener
     * held at that moment, so the listener setter must be called first.
     */
    private SingleRadioGroup timeRangeGroup = null;
    private SingleRadioGroup throttleGroup = null;

    private CompoundButton.OnCheckedChangeListener alwaysCheckedListener;
    private CompoundButton.OnCheckedChangeListener throttleCheckedListener;
    /**
     * Put on the edit icon of a filled time-range row: it switches the choice to the detail
     * option, then forwards the click to detailClickListener when one is set.
     */
    private View.OnClickListener alwaysClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            detailRadio.setChecked(true);
            alwaysRadio.setChecked(false);

            if (detailClickListener != null) {
                detailClickListener.onClick(v);
            }
        }
    };

    private View.OnClickListener detailClickListener;
    private View.OnClickListener notificationNameClickListener;


    public RuleStepsAdapter(List list, Context context) {
        super(list);
        this.context = context;
    }

    /**
     * Row 0 always stays fully opaque; later rows drop to 25% opacity when empty, e.g. an empty
     * row at position 2 is drawn at 0.25 and a complete one at 1.
     */
    private void applyRowAlpha(LinearLayout linearLayout, int position, boolean isEmpty) {

        if (position >= 1 && isEmpty) {
            linearLayout.setAlpha(0.25f);
        } else {
            linearLayout.setAlpha(1);
        }
    }

    /**
     * A row counts as filled only when title, detail and icon are all non-null and its action icon
     * resource is not 0.
     */
    public boolean isRowFilled(RuleStepItem item) {

        if (item.getTitle() == null ||
                (item.getDetail()) == null
                || item.getIcon() == null
                || item.getActionIconRes() == 0) {
            return false;
        }
        return true;
    }

    /**
     * True when row 0 is filled and either row 1 is filled or the always option is checked, so
     * choosing always stands in for a filled row 1. Needs at least two items and an inflated
     * time-range row, because alwaysRadio is read directly.
     */
    public boolean isStepsFilled() {

        AppLog.debug(LOG_TAG, "is Always checked = " + alwaysRadio.isChecked());

        if (isRowFilled((RuleStepItem) getItem(0)) && (isRowFilled((RuleStepItem) getItem(1)) || alwaysRadio.isChecked())) {
            return true;
        }

        return false;
    }

    /**
     * Tells whether the rows before position are all filled, which getView uses to enable and
     * brighten a row. Position 0 has no predecessors and is always complete; positions 2 and 3
     * follow isStepsFilled. For position 4 with rows 0, 1 and 3 filled, the loop counts 3, not 4,
     * so the row is not complete.
     */
    public boolean isRowComplete(int position) {

        if (position > getCount() || position < 0) {
            return false;
        }

        if (position == 2 || position == 3) {
            return isStepsFilled();
        }

        int filledRowCount = 0;

        for (int i = 0; i < position; i++) {
            if (isRowFilled((RuleStepItem) getItem(i))) {
                filledRowCount++;
            }
        }

        if (filledRowCount == position) {
            return true;
        }

        return false;

    }

    /**
     * Must stay equal to the number of values getItemViewType can return (0 to 3), since the list
     * recycles views separately for each type.
     */
    @Override
    public int getViewTypeCount() {
        // Count of different layouts
        // Should contain range
        // Should contain  notification name
        // others
        return 4;
    }

    /**
     * Returns 1 for time range, 2 for throttle, 3 for notification name and 0 for anything else;
     * getView branches on these same numbers.
     */
    @Override
    public int getItemViewType(int position) {
        // Should contain range
        if (((RuleStepItem) getItem(position)).getStepType() == RuleBuildingType.RULE_BUILDING_STEP_TIME_RANGE) {
            return 1;
        }

        if (((RuleStepItem) getItem(position)).getStepType() == RuleBuildingType.RULE_BUILDING_STEP_NOTIFICATION_THROTTLE) {
            return 2;
        }

        if (((RuleStepItem) getItem(position)).getStepType() == RuleBuildingType.RULE_BUILDING_STEP_NOTIFICATION_NAME) {
            return 3;
        }

        //others
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int layoutType = getItemViewType(position);
        // Inflation and the capture of radio fields happen only for a fresh view; a recycled view
        // keeps the buttons and group wired when it was first built.
        if (convertView == null) {
            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (layoutType == 1) {
                convertView = inflater.inflate(LayoutRes2.view_rule_building_steps_radio_btn_item, parent, false);
                alwaysRadio = (RadioButtonPlus) convertView.findViewById(ViewIds.radio_always);
                detailRadio = (RadioButtonPlus) convertView.findViewById(ViewIds.radio_detail);
                RadioButton[] buttons = {alwaysRadio, detailRadio};
                timeRangeGroup = new SingleRadioGroup(buttons);
                timeRangeGroup.setListener(alwaysCheckedListener);

            } else if (layoutType == 2) {
                //for selecting throttle time
                convertView = inflater.inflate(LayoutRes2.view_rule_building_steps_radio_btn_item, parent, false);
                throttleAlwaysRadio = (RadioButtonPlus) convertView.findViewById(ViewIds.radio_always);
                throttleDetailRadio = (RadioButtonPlus) convertView.findViewById(ViewIds.radio_detail);
                // The throttle row reuses the time-range radio layout but hides its detail text.
                convertView.findViewById(ViewIds.tv_rule_item_detail).setVisibility(View.GONE);
                RadioButton[] buttons = {throttleAlwaysRadio, throttleDetailRadio};
                throttleGroup = new SingleRadioGroup(buttons);
                throttleGroup.setListener(throttleCheckedListener);

            } else if (layoutType == 3) {
                //notification name item view
                convertView = inflater.inflate(LayoutRes2.view_rule_building_steps_notification_name_item, parent, false);
            } else {
                convertView = inflater.inflate(LayoutRes2.view_rule_building_steps_item, parent, false);
            }

        }
        ImageView number = (ImageView) convertView.findViewById(ViewIds.iv_number);
        TextViewPlus stepTitle = (TextViewPlus) convertView.findViewById(ViewIds.tv_step_title);
        TextViewPlus emptyDescription = (TextViewPlus) convertView.findViewById(ViewIds.tv_empty_rule_description);

        number.setImageResource(((RuleStepItem) getItem(position)).getNumberRes());
        stepTitle.setText(((RuleStepItem) getItem(position)).getTitleRes());

        if (isRowFilled((RuleStepItem) getItem(position))) {
            TriggeredStateContainerView triggedItem = (TriggeredStateContainerView) convertView.findViewById(ViewIds.triggered_container_view);
            ImageView mainIcon = (ImageView) convertView.findViewById(ViewIds.iv_main_icon);
            ImageView actionIcon = (ImageView) convertView.findViewById(ViewIds.iv_edit);
            TextViewPlus title = (TextViewPlus) convertView.findViewById(ViewIds.tv_rule_item_title);
            TextViewPlus detail = (TextViewPlus) convertView.findViewById(ViewIds.tv_rule_item_detail);

            actionIcon.setVisibility(View.VISIBLE);
            actionIcon.setImageResource(((RuleStepItem) getItem(position)).getActionIconRes());

            title.setVisibility(View.VISIBLE);
            title.setText(((RuleStepItem) getItem(position)).getTitle());

            detail.setVisibility(View.VISIBLE);
            detail.setText(((RuleStepItem) getItem(position)).getDetail());

            // The triggered container, main icon and empty description are each null-checked
            // before use, since not every layout needs to contain them.
            if (triggedItem != null) {
                triggedItem.setVisibility(View.VISIBLE);
                triggedItem.setActivated(true);
            }
            if (mainIcon != null) {
                mainIcon.setVisibility(View.VISIBLE);
                mainIcon.setImageDrawable(((RuleStepItem) getItem(position)).getIcon());
            }

            if (emptyDescription != null) {
                emptyDescription.setVisibility(View.GONE);
            }

            //for time range selection part
            if (layoutType == 1) {
                //for radio buttons
                if (convertView.findViewById(ViewIds.layout_rule_detail).getVisibility() == View.GONE) {
                    convertView.findViewById(ViewIds.layout_rule_detail).setVisibility(View.VISIBLE);
                    detailRadio.setChecked(true);
                    timeRangeGroup.check(detailRadio);
                }
                actionIcon.setOnClickListener(alwaysClickListener);
            }
        } else {
            // Empty rows show a prompt that depends on type: the name row shows its title and gets
            // the name click listener, the radio rows show their description and option texts, and
            // plain rows show the empty description.
            if (layoutType == 3) {
                //for notification name
                TextView title = (TextView) convertView.findViewById(ViewIds.tv_notification_title);
                title.setText(((RuleStepItem) getItem(position)).getTitle());
                convertView.findViewById(ViewIds.layout_notification_name).setOnClickListener(notificationNameClickListener);

            } else if (layoutType == 1) {
                //for time range selection
                alwaysRadio.setText(context.getResources().getString(StringIds.notification_always));
                ((TextViewPlus) convertView.findViewById(ViewIds.tv_rule_item_title)).setText(((RuleStepItem) getItem(position)).getDescriptionRes());
                ((TextViewPlus) convertView.findViewById(ViewIds.tv_rule_item_detail))
                        .setText(context.getResources().getString(StringIds.notification_select_time_and_date));
            } else if (layoutType == 2) {
                //for notification throttle time
                throttleAlwaysRadio.setText(StringIds.notification_automatically_limit);
                ((TextViewPlus) convertView.findViewById(ViewIds.tv_rule_item_title)).setText(((RuleStepItem) getItem(position)).getDescriptionRes());
            } else {
                emptyDescription.setVisibility(View.VISIBLE);
                emptyDescription.setText(((RuleStepItem) getItem(position)).getDescriptionRes());
            }
        }

        //for selecting always or detail in time range; a filled row keeps the detail chosen above

        if (layoutType != 3) {
            // An enabled but unfilled row hides its detail section and checks the always option
            // through the time-range row's button and group; any other row keeps the section
            // visible.
            if (((RuleStepItem) getItem(position)).isEnabled() && !isRowFilled((RuleStepItem) getItem(position))) {
                convertView.findViewById(ViewIds.layout_rule_detail).setVisibility(View.GONE);
                alwaysRadio.setChecked(true);
                timeRangeGroup.check(alwaysRadio);
            } else {
                convertView.findViewById(ViewIds.layout_rule_detail).setVisibility(View.VISIBLE);
            }
        }

        LinearLayout mainLayout = (LinearLayout) convertView.findViewById(ViewIds.layout_rule_item);
        // Completeness depends on the rows before this one, so a filled row still stays dimmed and
        // disabled until its predecessors are filled.
        boolean isRowComplete = isRowComplete(position);
        boolean isRowEmpty = !isRowComplete;

        AppLog.debug(LOG_TAG, "position = " + position + " rowItemDetail = " + ((RuleStepItem) getItem(position)).getDetail() + " is Row Empty = "
                + isRowEmpty);

        applyRowAlpha(mainLayout, position, isRowEmpty);
        convertView.setEnabled(isRowComplete);
        return convertView;
    }

    /**
     * Checks the detail option of the time-range pair and tells its group; the time-range row must
     * have been inflated first.
     */
    public void selectDetailOption() {
        detailRadio.setChecked(true);
        timeRangeGroup.check(detailRadio);
    }

    public void setNotificationNameClickListener(View.OnClickListener listener) {
        this.notificationNameClickListener = listener;
    }

    /**
     * Read only when a time-range row is inflated, so a listener set afterwards does not reach a
     * group that already exists.
     */
    public void setAlwaysCheckedListener(CompoundButton.OnCheckedChangeListener listener) {
        this.alwaysCheckedListener = listener;
    }


    public void setDetailClickListener(View.OnClickListener edittext) {
        this.detailClickListener = edittext;
    }

    /**
     * Works like selectDetailOption, but on the throttle pair, and needs the throttle row to have
     * been inflated.
     */
    public void selectThrottleDetail() {
        throttleDetailRadio.setChecked(true);
        throttleGroup.check(throttleDetailRadio);
    }

    public void setThrottleCheckedListener(CompoundButton.OnCheckedChangeListener listener) {
        this.throttleCheckedListener = listener;
    }

}
