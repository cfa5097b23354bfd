/*
 * Step screen for building a new rule. It opens pickers for the device, switch, camera, schedule
 * and time-range steps, then writes what the user picked into the presenter's RuleDraftBuilder.
 * Picker results come back through fillItemFromIntent, which fills the step's list item and then
 * calls the matching apply method. The selected device and sensor ids, and the chosen time range,
 * are kept as state so that pickers can be reopened with earlier choices or exclusions. A radio
 * pair on the time-range row switches between "always" and a time range picked by the user.
 */
package com.jaltatia.hellotp.features.obvotec.manage.create.steps;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import app.resources4.DrawableIds;
import app.resources4.ViewIds;
import app.schedule.format.ScheduleTimeFormatter;

import com.google.gson.JsonSyntaxException;
import com.jaltatia.hellotp.features.rules.RouterRuleType;
import com.jaltatia.hellotp.features.rules.builder.rulebuildingsteps.RuleBuildingFragment;
import com.jaltatia.hellotp.features.rules.builder.rulebuildingsteps.RuleBuildingType;
import com.jaltatia.hellotp.features.obvotec.manage.picker.ObvoTecPickerActivity;
import com.jaltatia.hellotp.ui.CheckedChangeDispatcher;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.json.JsonUtils;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.Schedule;

import app.rules.SmartRuleBuilder;

import java.util.Collections;

import ruledraft.RuleDraftBuilder;

import rulebuilder.RuleStepItem;
import rulebuilder.RuleTextFormatter;

/**
 * Fragment that holds content where we allow to choose steps for create smart action rule
 */
public class ObvoTecCreateFragment extends RuleBuildingFragment {

    public static final String TAG = ObvoTecCreateFragment.class.getSimpleName();

    /**
     * The time range chosen last. Kept so that reopening the picker starts from these values, and
     * so the repeat text can be built from the start.
     */
    private Schedule startSchedule;
    private Schedule endSchedule;

    @Override
    public String getPageTag() {
        return TAG;
    }

    public static ObvoTecCreateFragment newInstance(RouterRuleType ruleType) {
        Bundle args = new Bundle();
        // The rule type is stored as its string value under this argument key.
        args.putString("RuleCreationStepsFragment.ROUTER_RULE_TYPE_ARG", ruleType.getValue());

        ObvoTecCreateFragment fragment = new ObvoTecCreateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void openRulePicker(String deviceId, RuleBuildingType ruleBuildingType) {
        // Camera steps open the picker with no secondary device, so no device is excluded.
        openPicker(deviceId, ruleBuildingType, null);
    }

    /**
     * Open the picker for the selected step type, passing the selected device ids to it
     */
    private void openPicker(String deviceId,
                            RuleBuildingType ruleBuildingType,
                            String secondaryDeviceId) {
        // If no device is selected open the device picker
        if (TextUtils.isEmpty(deviceId)) {
            // When nothing is chosen yet, the device from the other step is passed as the
            // exclusion list. For example, with sensorId set, opening the device-or-group picker
            // hides that sensor. An empty secondary id excludes nothing, and null is passed.
            ObvoTecPickerActivity.startPickerWithExcludedDevices(
                    getActivity(),
                    ruleBuildingType,
                    TextUtils.isEmpty(secondaryDeviceId) ? null : Collections.singletonList(secondaryDeviceId));
            // Else open the action picker
        } else {
            ObvoTecPickerActivity.startPicker(
                    getActivity(),
                    ruleBuildingType,
                    deviceId,
                    TextUtils.isEmpty(secondaryDeviceId) ? null : Collections.singletonList(secondaryDeviceId));
        }
    }

    @Override
    protected void openSchedulePicker(Schedule schedule) {
        if (schedule == null) {
            ObvoTecPickerActivity.startPickerForStep(getActivity(),
                    RuleBuildingType.RULE_BUILDING_STEP_SCHEDULE);
        } else {
            ObvoTecPickerActivity.startPickerWithSchedule(getActivity(),
                    RuleBuildingType.RULE_BUILDING_STEP_SCHEDULE, schedule);
        }
    }

    @Override
    protected void applySchedule(Schedule schedule) {
        // Each apply method does nothing unless a presenter exists and its builder is a
        // RuleDraftBuilder.
        if (presenter != null && presenter.getBuilder() instanceof RuleDraftBuilder) {
            ((RuleDraftBuilder) presenter.getBuilder()).setSchedule(schedule);
        }
    }

    @Override
    protected void applySceneId(Long sceneId) {
        // String.valueOf on a null Long gives the text "null", which would then be set as the
        // target id.
        if (presenter != null && presenter.getBuilder() instanceof RuleDraftBuilder) {
            ((RuleDraftBuilder) presenter.getBuilder()).setTargetId(String.valueOf(sceneId));
        }
    }

    @Override
    protected void applyStepValue(int value) {
        if (presenter != null && presenter.getBuilder() instanceof RuleDraftBuilder) {
            RuleDraftBuilder ruleDraftBuilder = (RuleDraftBuilder) presenter.getBuilder();
            // Only timer and camera motion rules use the step value, and for them it is the
            // duration. Every other rule type ignores it.
            switch (ruleType) {
                case TIMER_RULE:
                case MOTION_SENSING_WITH_CAMERA_RULE:
                    ruleDraftBuilder.setDuration(value);
                    break;
            }
        }
    }

    @Override
    protected void applyDeviceStep(DeviceContext context, RuleBuildingType ruleBuildingType) {
        String deviceId = context.getDeviceId();
        // Device picks are tagged "device". Groups reach applyDeviceSelection directly, tagged
        // "group".
        applyDeviceSelection(deviceId, ruleBuildingType, "device");
    }

    /**
     * Passes the device or group the user selected to the rule builder
     */
    private void applyDeviceSelection(String deviceId,
                                      RuleBuildingType ruleBuildingType,
                                      String objectType) {
        if (presenter == null || !(presenter.getBuilder() instanceof RuleDraftBuilder)) {
            return;
        }

        RuleDraftBuilder ruleDraftBuilder = (RuleDraftBuilder) presenter.getBuilder();
        // Main device-or-group steps set the rule's target, and the switch and camera steps set
        // its trigger. A timer rule uses one device for both trigger and target.
        switch (ruleBuildingType) {
            case RULE_BUILDING_STEP_DEVICE_OR_GROUP:
            case RULE_BUILDING_STEP_DEVICE:
                switch (ruleType) {
                    case TIMER_RULE:
                        ruleDraftBuilder.setTriggerId(deviceId);
                        ruleDraftBuilder.setTargetId(deviceId);
                        break;
                    case CONTROL_WITH_SWITCH_RULE:
                    case MOTION_SENSING_WITH_CAMERA_RULE:
                        ruleDraftBuilder.setTargetType(objectType);
                        ruleDraftBuilder.setTargetId(deviceId);
                        break;
                }
                break;
            case RULE_BUILDING_STEP_SWITCH_DEVICE:
            case RULE_BUILDING_STEP_CAMERA_DEVICE:
                ruleDraftBuilder.setTriggerId(deviceId);
                break;
        }
    }

    @Override
    protected void fillItemFromIntent(RuleBuildingType ruleBuildingType, Intent data, RuleStepItem item) {
        // Without extras there is nothing to read, so the parent's handling is used.
        if (data == null || data.getExtras() == null) {
            super.fillItemFromIntent(ruleBuildingType, data, item);
            return;
        }
        String title = null;
        String detail = null;
        Drawable icon = null;
        // Starts at -1 and keeps that value only when the switch returns early. Every branch that
        // reaches the item setters first assigns the edit icon.
        int actionIconRes = -1;

        switch (ruleBuildingType) {
            case RULE_BUILDING_STEP_DEVICE_OR_GROUP:
            case RULE_BUILDING_STEP_CAMERA_DEVICE:
            case RULE_BUILDING_STEP_SWITCH_DEVICE:
                try {
                    title = data.getExtras().getString("EXTRA_RULE_ITEM_TITLE");
                    detail = getString(data.getExtras().getInt("EXTRA_RULE_ITEM_DETAIL"));
                    actionIconRes = DrawableIds.icon_edit_blue;
                    // A group id extra takes precedence. If it is absent, the extras must carry
                    // the picked device as JSON.
                    if (data.getExtras().containsKey("EXTRA_SELECTED_GROUP_ID")) {
                        selectedDeviceId = data.getExtras().getString("EXTRA_SELECTED_GROUP_ID", "");
                        icon = ContextCompat.getDrawable(getContext(), DrawableIds.ic_groups_icon);
                        applyDeviceSelection(selectedDeviceId, ruleBuildingType, "group");
                    } else {
                        String deviceDataStr = data.getExtras().getString("EXTRA_SELECTED_DEVICE_DATA");
                        DeviceContext context = JsonUtils.fromJSON(deviceDataStr, DeviceContextImpl.class);
                        // store as device or sensor id
                        if (ruleBuildingType == RuleBuildingType.RULE_BUILDING_STEP_DEVICE_OR_GROUP) {
                            selectedDeviceId = context.getDeviceId();
                        } else {
                            sensorId = context.getDeviceId();
                        }
                        icon = deviceImageResolver.getIcon(context);
                        applyDeviceStep(context, ruleBuildingType);
                    }
                } catch (JsonSyntaxException e) {
                    // When the JSON cannot be parsed, the method returns before the item setters
                    // run, so the item keeps its earlier contents.
                    AppLog.warn(TAG, e.getMessage());
                    return;
                }
                break;
            case RULE_BUILDING_STEP_TIME_RANGE:
                try {
                    String startString = data.getExtras().getString("EXTRA_KEY_TIME_RANGE_START");
                    String endString = data.getExtras().getString("EXTRA_KEY_TIME_RANGE_END");
                    // Both ends are kept in fields before the text is built, so reopening the
                    // picker shows this range.
                    startSchedule = JsonUtils.fromJSON(startString, Schedule.class);
                    endSchedule = JsonUtils.fromJSON(endString, Schedule.class);
                    title = ScheduleTimeFormatter.Companion.formatRange(
                            getResources(),
                            startSchedule,
                            endSchedule);
                    // The repeat days come only from the start schedule.
                    detail = RuleTextFormatter.repeatText(getActivity(), startSchedule.getWday());
                    icon = ContextCompat.getDrawable(getContext(), DrawableIds.icon_timer_blue);
                    applyTimeRange(startSchedule, endSchedule);
                    actionIconRes = DrawableIds.icon_edit_blue;
                } catch (JsonSyntaxException e) {
                    AppLog.warn(TAG, e.getMessage());
                    return;
                }
                break;
            // Other step types, such as a plain schedule, are filled entirely by the parent.
            default:
                super.fillItemFromIntent(ruleBuildingType, data, item);
                return;
        }
        item.setTitle(title);
        item.setDetail(detail);
        item.setActionIconRes(actionIconRes);
        item.setIcon(icon);
    }

    private void applyTimeRange(Schedule start, Schedule end) {
        if (presenter == null || !(presenter.getBuilder() instanceof RuleDraftBuilder)) {
            return;
        }
        RuleDraftBuilder ruleDraftBuilder = (RuleDraftBuilder) presenter.getBuilder();
        // Both ends are turned into one time condition on the builder. The "always" radio passes
        // two nulls here to clear the range.
        ruleDraftBuilder.setTimeRange(SmartRuleBuilder.timeCondition(start, end));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This must come after the parent's onCreateView, which is where the adapter the listener
        // is attached to is set up.
        adapter.setCheckedListener(checkedChangeListener);

        return view;
    }

    private void openTimeRangePicker() {
        ObvoTecPickerActivity.startPickerWithTimeRange(
                getActivity(), RuleBuildingType.RULE_BUILDING_STEP_TIME_RANGE, startSchedule, endSchedule);
    }

    @Override
    protected void openPickerForType(RuleBuildingType type) {
        switch (type) {
            case RULE_BUILDING_STEP_DEVICE_OR_GROUP:
                // The device and switch steps swap roles: each step's own pick is the primary id,
                // and the other step's pick is the secondary one.
                openPicker(selectedDeviceId, type, sensorId);
                break;
            case RULE_BUILDING_STEP_SWITCH_DEVICE:
                openPicker(sensorId, type, selectedDeviceId);
                break;
            case RULE_BUILDING_STEP_CAMERA_DEVICE:
                openRulePicker(sensorId, type);
                break;
            case RULE_BUILDING_STEP_TIME_RANGE:
                openTimeRangePicker();
                // falls through to the default handling
            default:
                super.openPickerForType(type);
        }
    }

    private boolean isStepEnabled(int position) {
        return adapter.isItemEnabled(position);
    }

    /**
     * Handles the radio pair in the row at adapter position 2. That row becomes the selected one
     * first, and nothing else happens while it is disabled.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener =
            new CheckedChangeDispatcher() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setSelectedPosition(2);

                    if (!isStepEnabled(2)) {
                        return;
                    }

                    int viewId = buttonView.getId();
                    if (viewId == ViewIds.radio_detail) {
                        // Choosing a time range allows completion only when position 3 is already
                        // enabled. Choosing "always" allows completion at once.
                        if (isStepEnabled(3)) {
                            setCompleteEnabled(true);
                        } else {
                            setCompleteEnabled(false);
                        }
                        // Open TimeRange picker
                        openTimeRangePicker();
                    } else if (viewId == ViewIds.radio_always) {
                        // UnSelect time range
                        setCompleteEnabled(true);
                        applyTimeRange(null, null);
                    }
                    // Refreshes every row so the radio state and the enabled states shown match
                    // the new choice.
                    adapter.notifyDataSetChanged();
                }
            };

}
