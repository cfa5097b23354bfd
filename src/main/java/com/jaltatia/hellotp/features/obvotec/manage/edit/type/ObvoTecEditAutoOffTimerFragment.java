/*
 * Edit screen for a timer rule, with a device row and an "auto off after" row. bindRule shows the
 * alias of the rule's target device, which it looks up through the app manager. It also shows the
 * delay of the action at index 0 in whole minutes. Each row tap opens ObvoTecPickerActivity on its
 * matching step with TIMER_RULE and the rule id, so the picker edits this rule. This screen reads
 * action index 0, while the auto-off component reads index 1.
 */
package com.jaltatia.hellotp.features.obvotec.manage.edit.type;

import android.os.Bundle;
import android.view.View;

import com.jaltatia.hellotp.features.rules.RouterRuleType;
import com.jaltatia.hellotp.features.rules.builder.rulebuildingsteps.RuleBuildingType;
import com.jaltatia.hellotp.features.obvotec.LormeLorRules;
import com.jaltatia.hellotp.features.obvotec.manage.picker.ObvoTecPickerActivity;
import com.jaltatia.hellotp.ui.SettingRowView;
import com.jaltatia.kasa_android.R;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.obvotec.model.Rule;

import java.util.concurrent.TimeUnit;

public class ObvoTecEditAutoOffTimerFragment extends AbstractObvoTecEditFragment {
    private SettingRowView deviceRow;
    private SettingRowView timerRow;

    private View.OnClickListener deviceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (rule != null) {
                // The device step needs no preset minutes, so null is passed where the timer
                // listener passes the delay.
                ObvoTecPickerActivity.startForEdit(getActivity(), RuleBuildingType.RULE_BUILDING_STEP_DEVICE, LormeLorRules.getTargetId(rule),
                        null, rule.getId(), RouterRuleType.TIMER_RULE);
            }
        }
    };

    private View.OnClickListener timerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (rule != null) {
                // The delay of action 0 in milliseconds, with 0L passed as the default value.
                long timerDelayMillis = Utils.valueOrDefault(LormeLorRules.getActionDelay(rule, 0), 0L);
                // Truncates to whole minutes, so 1800000 ms gives 30.
                int minutes = (int)TimeUnit.MILLISECONDS.toMinutes(timerDelayMillis);
                ObvoTecPickerActivity.startForEdit(getActivity(), RuleBuildingType.RULE_BUILDING_STEP_TIMER, LormeLorRules.getTargetId(rule),
                        minutes, rule.getId(), RouterRuleType.TIMER_RULE);
            }
        }
    };

    /**
     * Creates the fragment with an empty Bundle. The rule is supplied later through bindRule.
     */
    public static ObvoTecEditAutoOffTimerFragment newInstance() {
        ObvoTecEditAutoOffTimerFragment fragment = new ObvoTecEditAutoOffTimerFragment();
        fragment.g(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rule_edit_auto_off_timer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        deviceRow = (SettingRowView) view.findViewById(R.id.device_picker);
        deviceRow.setRowLabel(getResources().getString(R.string.smart_action_settings_select_device));
        deviceRow.setOnClickListener(deviceClickListener);
        timerRow = (SettingRowView) view.findViewById(R.id.timer_picker);
        timerRow.setRowLabel(getResources().getString(R.string.smart_action_settings_auto_off_after));
        timerRow.setOnClickListener(timerClickListener);
    }

    @Override
    public void bindRule(Rule rule) {
        super.bindRule(rule);
        if (rule != null) {
            bindDevice(rule);
            bindTimer(rule);
        }
    }

    /**
     * If the target id matches no known device, the row keeps its previous sub text.
     */
    private void bindDevice(Rule rule) {
        String targetDeviceId = LormeLorRules.getTargetId(rule);
        DeviceContext deviceContext = app.getAppManager().getDeviceById(targetDeviceId);

        if (deviceContext != null) {
            deviceRow.setRowSubText(deviceContext.getDeviceAlias());
        }
    }

    /**
     * A null delay leaves the timer row unchanged. Otherwise, for example, 2700000 ms is shown as
     * "45" in the minutes resource.
     */
    private void bindTimer(Rule rule) {
        Long timerDelayMillis = LormeLorRules.getActionDelay(rule, 0);
        if (timerDelayMillis == null) {
            return;
        }

        String minutesLabel = String.valueOf(TimeUnit.MILLISECONDS.toMinutes(timerDelayMillis));
        String minutesText = getResources().getString(R.string.smart_action_settings_minutes, minutesLabel);
        timerRow.setRowSubText(minutesText);
    }
}
