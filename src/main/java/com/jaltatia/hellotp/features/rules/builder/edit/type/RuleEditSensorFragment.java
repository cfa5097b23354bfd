/*
 * Edit screen for a sensor-driven lighting rule. It has a row for the sensor, which is the
 * condition device, a row for the controlled device, which is the action device, and an embedded
 * auto-off timer component. setRule shows the name, both aliases, and then binds the rule to the
 * component. From then on the component sends its own update requests through its presenter, and
 * both picker rows open RulePickerActivity as CONTROL_LIGHTING_RULE.
 */
package com.jaltatia.hellotp.features.rules.builder.edit.type;

import android.os.Bundle;
import android.view.View;

import com.jaltatia.hellotp.features.rules.RouterRuleType;
import com.jaltatia.hellotp.features.rules.builder.RulePickerActivity;
import com.jaltatia.hellotp.features.rules.builder.edit.timer.AutoOffTimerSwitchComponentView;
import com.jaltatia.hellotp.features.rules.builder.rulebuildingsteps.RuleBuildingType;
import com.jaltatia.hellotp.ui.SettingRowView;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.router.iotrouter.xml.Rule;

import resources.LayoutRes;
import app.resources4.StringIds;
import app.resources4.ViewIds;

public class RuleEditSensorFragment extends AbstractRuleEditFragment {

	private SettingRowView sensorPickerRow;
	private SettingRowView devicePickerRow;
	private AutoOffTimerSwitchComponentView autoOffTimerView;

	public static RuleEditSensorFragment newInstance() {
		RuleEditSensorFragment fragment = new RuleEditSensorFragment();
		fragment.setArguments(new Bundle());
		return fragment;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		sensorPickerRow = (SettingRowView) view.findViewById(ViewIds.sensor_picker);
		sensorPickerRow.setRowLabel(getResources().getString(StringIds.smart_action_settings_sensor));
		sensorPickerRow.setOnClickListener(sensorClickListener);

		devicePickerRow = (SettingRowView) view.findViewById(ViewIds.device_picker);
		devicePickerRow.setRowLabel(getResources().getString(StringIds.smart_action_corresponding_device));
		devicePickerRow.setOnClickListener(deviceClickListener);

		// The component creates its own presenter and only needs bindRule to receive the rule.
		autoOffTimerView = (AutoOffTimerSwitchComponentView) view.findViewById(ViewIds.auto_off_timer_component_view);

	}

	private void showDeviceAlias(Rule rule) {
		DeviceContext context = ruleManager.getActionDeviceContext(rule);
		if (context != null){
            devicePickerRow.setRowSubText(context.getDeviceAlias());
		}
	}

	/**
	 * Reads the condition device, unlike showDeviceAlias, which reads the action device.
	 */
	private void showSensorAlias(Rule rule) {
		DeviceContext context = ruleManager.getConditionDeviceContext(rule);
		if (context != null){
			sensorPickerRow.setRowSubText(context.getDeviceAlias());
		}
	}

	@Override
	public void setRule(Rule rule) {
		super.setRule(rule);

		if (rule != null) {
			showSensorAlias(rule);
			showDeviceAlias(rule);

			// The component holds this same rule object. A successful toggle writes the new
			// lifetime into it, so later clicks here see the updated rule.
			autoOffTimerView.bindRule(rule);
		}
	}

	private View.OnClickListener sensorClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (rule != null ) {
				// Uses the first condition device's uid and assumes the condition has at least one
				// device property.
				RulePickerActivity.startWithItemIdAndRule(getActivity(), RuleBuildingType.RULE_BUILDING_STEP_SENSOR, rule.getCondition().getDeviceProperties().get(0).getDeviceUid(), rule.getCloudRuleId(), RouterRuleType.CONTROL_LIGHTING_RULE);
			}
		}
	};

	private View.OnClickListener deviceClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (rule != null ) {
				// Uses the first action device's uid and assumes the action has at least one
				// device property.
				RulePickerActivity.startWithItemIdAndRule(getActivity(), RuleBuildingType.RULE_BUILDING_STEP_DEVICE, rule.getAction().getDeviceProperties().get(0).getDeviceUid(), rule.getCloudRuleId(), RouterRuleType.CONTROL_LIGHTING_RULE);
			}
		}
	};

	@Override
	protected int getLayoutId() {
		return LayoutRes.fragment_rule_edit_sensor;
	}
}
