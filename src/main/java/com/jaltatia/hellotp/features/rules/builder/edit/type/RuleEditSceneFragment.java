/*
 * Edit screen for a scene rule, with a scene row and a time row. setRule shows the name through
 * the base class, then the scene alias and a schedule summary derived from the rule. The scene row
 * opens the scene step, and the time row opens the schedule step with a schedule rebuilt from the
 * rule, both tagged as SCENE_RULE.
 */
package com.jaltatia.hellotp.features.rules.builder.edit.type;

import android.os.Bundle;
import android.view.View;

import com.jaltatia.hellotp.features.rules.RouterRuleType;
import com.jaltatia.hellotp.features.rules.RuleHelper;
import com.jaltatia.hellotp.features.rules.builder.RulePickerActivity;
import com.jaltatia.hellotp.features.rules.builder.rulebuildingsteps.RuleBuildingType;
import com.jaltatia.hellotp.ui.SettingRowView;
import com.jaltatia.smarthome.model.TpTime;
import com.midetec.iot.devices.common.Schedule;
import com.midetec.router.iotrouter.xml.Rule;
import com.midetec.scenes.impl.IOTScene;

import resources.LayoutRes;
import app.resources4.StringIds;
import app.resources4.ViewIds;

public class RuleEditSceneFragment extends AbstractRuleEditFragment {

	private SettingRowView scenePickerRow;
	private SettingRowView timePickerRow;

	public static RuleEditSceneFragment newInstance() {
		RuleEditSceneFragment fragment = new RuleEditSceneFragment();
		fragment.setArguments(new Bundle());
		return fragment;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		scenePickerRow = (SettingRowView) view.findViewById(ViewIds.scene_picker);
		scenePickerRow.setRowLabel(getResources().getString(StringIds.smart_action_label_scene));
		scenePickerRow.setOnClickListener(scenePickerClickListener);

		timePickerRow = (SettingRowView) view.findViewById(ViewIds.timer_picker);
		timePickerRow.setRowLabel(getResources().getString(StringIds.smart_action_label_time));
		timePickerRow.setOnClickListener(schedulePickerClickListener);
	}

	/**
	 * Leaves the row text unchanged when the helper finds no scene for the rule.
	 */
	private void showSceneAlias(Rule rule) {
		IOTScene scene = ruleManager.getScene(rule);
		if (scene != null){
            scenePickerRow.setRowSubText(scene.getAlias());
		}
	}

	/**
	 * Returns early with no schedule, no time option, or no context. The context is needed for
	 * locale formatting and can be null when the fragment is detached.
	 */
	private void showSchedule(Rule rule) {
		Schedule schedule = RuleHelper.buildSchedule(rule);
		if (schedule == null || getContext() == null || schedule.getTimeOption() == null) {
			return;
		}

		// A fixed time is shown as a locale clock string made from the schedule's minute value,
		// while sunrise and sunset show their labels. Any other option leaves the row text as it
		// was.
		switch (schedule.getTimeOption()) {
			case TIME:
				TpTime time = TpTime.fromMinutesForLocale(schedule.getMin(), getContext());
				String summary = time.toClockString(getContext());
				timePickerRow.setRowSubText(summary);
				break;
			case SUNRISE:
				timePickerRow.setRowSubText(getResources().getString(StringIds.event_sunrise));
				break;
			case SUNSET:
				timePickerRow.setRowSubText(getResources().getString(StringIds.event_sunset));
				break;
		}

	}

	@Override
	public void setRule(Rule rule) {
		super.setRule(rule);

		if (rule != null) {
			showSceneAlias(rule);
			showSchedule(rule);
		}
	}

	private View.OnClickListener scenePickerClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (rule != null ) {
				// The rule's scene map is turned into text with String.valueOf and passed as the
				// item id.
				RulePickerActivity.startWithItemIdAndRule(getActivity(), RuleBuildingType.RULE_BUILDING_STEP_SCENE, String.valueOf(rule.getCloudSceneMap()), rule.getCloudRuleId(), RouterRuleType.SCENE_RULE);
			}
		}
	};

	private View.OnClickListener schedulePickerClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (rule != null ){
				// Rebuilds the schedule from the rule at click time instead of reusing the one
				// used for display.
				RulePickerActivity.startWithScheduleAndRule(getActivity(), RuleBuildingType.RULE_BUILDING_STEP_SCHEDULE, RuleHelper.buildSchedule(rule), rule.getCloudRuleId(), RouterRuleType.SCENE_RULE);
			}
		}
	};

	@Override
	protected int getLayoutId() {
		return LayoutRes.fragment_rule_edit_scene;
	}
}
