/*
 * Edit screen for a motion-sensing-with-camera rule, with four parts. It has a trigger sensor row,
 * a corresponding device row, an embedded auto-off component and a time-window component. bindRule
 * fills both rows from app-manager lookups and forwards the same rule to the two component views.
 * The time-window listener shows or hides a loading dialog when range mode changes. It also opens
 * the time range picker from the rule's time condition, converted to schedules. Every picker
 * launch carries the rule id, so its result edits this rule.
 */
package com.jaltatia.hellotp.features.obvotec.manage.edit.type;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltatia.hellotp.features.rules.RouterRuleType;
import com.jaltatia.hellotp.features.rules.builder.rulebuildingsteps.RuleBuildingType;
import com.jaltatia.hellotp.features.obvotec.LormeLorRules;
import com.jaltatia.hellotp.features.obvotec.schedule.ScheduleConverter;
import com.jaltatia.hellotp.features.obvotec.manage.edit.timer.AutoOffTimerSwitchComponentView;
import com.jaltatia.hellotp.features.obvotec.manage.edit.timewindow.TimeWindowEditComponentView;
import com.jaltatia.hellotp.features.obvotec.manage.picker.ObvoTecPickerActivity;
import com.jaltatia.hellotp.ui.SettingRowView;
import com.jaltatia.hellotp.ui.dialog.ContentLoadingProgressDialogFragment;
import com.jaltatia.kasa_android.R;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.Schedule;
import com.midetec.obvotec.model.Rule;
import com.midetec.obvotec.model.conditions.TimeCondition;

import java.util.List;

public class ObvoTecEditDetectionFragment extends AbstractObvoTecEditFragment  {

    private SettingRowView sensorRow;
    private SettingRowView deviceRow;
    private AutoOffTimerSwitchComponentView autoOffView;
    private TimeWindowEditComponentView timeWindowView;

    /**
     * The isOn flag drives the dialog directly: true shows the loading dialog and false hides it.
     */
    private TimeWindowEditComponentView.Listener timeWindowListener = new TimeWindowEditComponentView.Listener() {
        @Override
        public void onRangeModeChanged(boolean isOn) {
            showProgress(isOn);
        }

        @Override
        public void onTimeRangeClicked() {
            openTimeRangePicker();
        }
    };

    private View.OnClickListener sensorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (rule != null) {
                // The sensor picker starts from the trigger device id, while the device picker
                // below uses the target id.
                ObvoTecPickerActivity.startForEdit(getActivity(), RuleBuildingType.RULE_BUILDING_STEP_CAMERA_DEVICE,
                        LormeLorRules.getTriggerDeviceId(rule), null, rule.getId(), RouterRuleType.MOTION_SENSING_WITH_CAMERA_RULE);
            }
        }
    };

    private View.OnClickListener deviceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (rule != null) {
                ObvoTecPickerActivity.startForEdit(getActivity(), RuleBuildingType.RULE_BUILDING_STEP_DEVICE,
                        LormeLorRules.getTargetId(rule), null, rule.getId(), RouterRuleType.MOTION_SENSING_WITH_CAMERA_RULE);
            }
        }
    };

    public static ObvoTecEditDetectionFragment newInstance() {
        ObvoTecEditDetectionFragment fragment = new ObvoTecEditDetectionFragment();
        fragment.g(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_smart_actions_edit_detection;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sensorRow = (SettingRowView) view.findViewById(R.id.sensor_picker);
        sensorRow.setRowLabel(getResources().getString(R.string.smart_action_trigger_device));
        sensorRow.setOnClickListener(sensorClickListener);

        deviceRow = (SettingRowView) view.findViewById(R.id.device_picker);
        deviceRow.setRowLabel(getResources().getString(R.string.smart_action_corresponding_device));
        deviceRow.setOnClickListener(deviceClickListener);

        // The auto-off component creates its own presenter. Here it is only looked up and later
        // bound.
        autoOffView = (AutoOffTimerSwitchComponentView) view.findViewById(R.id.auto_off_timer_component_view);
        timeWindowView = (TimeWindowEditComponentView) view.findViewById(R.id.time_window_component);
        timeWindowView.setListener(timeWindowListener);
    }

    /**
     * super runs first so the rule field and name row are set. Both component views then get the
     * same rule object.
     */
    @Override
    public void bindRule(Rule rule) {
        super.bindRule(rule);
        if (rule != null) {
            bindSensor(rule);
            bindDevice(rule);
            autoOffView.bindRule(rule);
            timeWindowView.bindRule(rule);
        }
    }


    /**
     * The sensor row is left unchanged when the trigger id matches no known device.
     */
    private void bindSensor(Rule rule) {
        String motionSensorId = LormeLorRules.getTriggerDeviceId(rule);
        DeviceContext deviceContext = app.getAppManager().getDeviceById(motionSensorId);

        if (deviceContext != null) {
            sensorRow.setRowSubText(deviceContext.getDeviceAlias());
        }
    }

    private void bindDevice(Rule rule) {
        String targetDeviceId = LormeLorRules.getTargetId(rule);
        DeviceContext deviceContext = app.getAppManager().getDeviceById(targetDeviceId);

        if (deviceContext != null) {
            deviceRow.setRowSubText(deviceContext.getDeviceAlias());
        }
    }

    /**
     * Skipped unless isActive is set and an activity is attached. The cast requires an
     * AppCompatActivity. Show and hide use the same tag.
     */
    private void showProgress(boolean isOn) {
        if (isActive && getActivity() != null) {
            if (isOn) {
                ContentLoadingProgressDialogFragment.showLoading((AppCompatActivity) getActivity(), ContentLoadingProgressDialogFragment.TAG);
            } else {
                ContentLoadingProgressDialogFragment.hideLoading((AppCompatActivity) getActivity(), ContentLoadingProgressDialogFragment.TAG);
            }
        }
    }

    /**
     * Returns without opening anything when the fragment has no activity, the rule has no time
     * condition, or the conversion yields no schedules.
     */
    private void openTimeRangePicker() {
        if (getActivity() == null) {
            return;
        }
        TimeCondition timeCondition = LormeLorRules.getTimeCondition(rule);
        if (timeCondition == null) {
            return;
        }

        List<Schedule> schedules = ScheduleConverter.toSchedules(timeCondition);
        if (schedules.isEmpty()) {
            return;
        }

        // Passes the first and second schedules from the converted list along with the rule id.
        ObvoTecPickerActivity.startPickerForTimeRangeEdit(getActivity(), RuleBuildingType.RULE_BUILDING_STEP_TIME_RANGE,
                rule.getId(), schedules.get(0), schedules.get(1));
    }
}
