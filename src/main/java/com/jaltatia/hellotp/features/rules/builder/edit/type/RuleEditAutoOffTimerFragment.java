/*
 * Edit screen for a timer rule, with one row for the action device and one for the auto-off time.
 * setRule first lets the base class show the name, then fills in the device alias and the action's
 * vetting time. Both rows open RulePickerActivity for the matching step, tagged as TIMER_RULE. The
 * rows take their values from the first action device of the rule.
 */
package com.jaltatia.hellotp.features.rules.builder.edit.type;

import android.os.Bundle;
import android.view.View;

import com.jaltatia.hellotp.features.rules.RouterRuleType;
import com.jaltatia.hellotp.features.rules.RuleHelper;
import com.jaltatia.hellotp.features.rules.builder.RulePickerActivity;
import com.jaltatia.hellotp.features.rules.builder.rulebuildingsteps.RuleBuildingType;
import com.jaltatia.hellotp.ui.SettingRowView;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.router.iotrouter.xml.DeviceControl;
import com.midetec.router.iotrouter.xml.Rule;

import resources.LayoutRes;
import app.resources4.StringIds;
import app.resources4.ViewIds;

public class RuleEditAutoOffTimerFragment extends AbstractRuleEditFragment {
	
	private SettingRowView devicePickerRow;
	private SettingRowView timerPickerRow;
	
	/**
	 * Starts with an empty arguments bundle; the rule is supplied later through setRule.
	 */
	public static RuleEditAutoOffTimerFragment newInstance() {
		RuleEditAutoOffTimerFragment fragment = new RuleEditAutoOffTimerFragment();
		fragment.setArguments(new Bundle());
		return fragment;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		devicePickerRow = (SettingRowView) view.findViewById(ViewIds.device_picker);
		devicePickerRow.setRowLabel(getResources().getString(StringIds.smart_action_settings_select_device));
		devicePickerRow.setOnClickListener(devicePickerClickListener);
		
		timerPickerRow = (SettingRowView) view.findViewById(ViewIds.timer_picker);
		timerPickerRow.setRowLabel(getResources().getString(StringIds.smart_action_settings_auto_off_after));
		timerPickerRow.setOnClickListener(timerPickerClickListener);
	}
	
	/**
	 * Leaves the row text unchanged when the helper cannot resolve the action device.
	 */
	private void showDeviceAlias(Rule rule) {
		DeviceContext context = ruleManager.getActionDeviceContext(rule);
		if (context != null){
			devicePickerRow.setRowSubText(context.getDeviceAlias());
		}
	}

	/**
	 * The time shown here is the action's vetting time, not its lifetime. A positive value such as
	 * 15 is formatted with the minutes string as "15"; a null or 0 value leaves the old text.
	 */
	private void showVettingTime(Rule rule) {
		DeviceControl control = RuleHelper.getActionDeviceControl(rule);
		if (control != null && control.getActionVettingTime() != null && control.getActionVettingTime() > 0) {
			Object [] formatArgs = new Object [] {String.valueOf(control.getActionVettingTime())};
			String summary = getResources().getString(StringIds.smart_action_settings_minutes, formatArgs);
			
			timerPickerRow.setRowSubText(summary);
		}
	}
	
	/**
	 * super runs first so that rule and the name row are set before the other rows are filled.
	 */
	@Override
	public void setRule(Rule rule) {
		super.setRule(rule);
		
		if (rule != null) {
			showDeviceAlias(rule);
			showVettingTime(rule);
		}
	}
	
	/**
	 * Passes the first action device's uid as the currently selected item.
	 */
	private View.OnClickListener devicePickerClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (rule != null ) {
				RulePickerActivity.startWithItemIdAndRule(getActivity(), RuleBuildingType.RULE_BUILDING_STEP_DEVICE, rule.getAction().getDeviceProperties().get(0).getDeviceUid(), rule.getCloudRuleId(), RouterRuleType.TIMER_RULE);
			}
		}
	};
	
	/**
	 * Passes the first action device's vetting time as the current value, so the picker starts
	 * from the time this screen displays.
	 */
	private View.OnClickListener timerPickerClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (rule != null ){
				RulePickerActivity.startWithDeviceIdAndRule(getActivity(), RuleBuildingType.RULE_BUILDING_STEP_TIMER, rule.getAction().getDeviceProperties().get(0).getDeviceUid(), rule.getAction().getDeviceProperties().get(0).getDeviceControl().getActionVettingTime(), rule.getCloudRuleId(), RouterRuleType.TIMER_RULE);
			}
		}
	};

	@Override
	protected int getLayoutId() {
		return LayoutRes.fragment_rule_edit_auto_off_timer;
	}
}
