/*
 * Edit screen for a scene rule, with a scene row and a time row. bindScene treats the rule's
 * target id as a numeric scene id, looks it up in the scene repository and shows its alias.
 * bindSchedule shows sunrise, sunset or the schedule's clock time in "h:mm a" form. Tapping the
 * scene row opens the scene picker, and tapping the time row opens the schedule picker with the
 * rule's schedule converted. Both pickers carry the rule id and SCENE_RULE.
 */
package com.jaltatia.hellotp.features.obvotec.manage.edit.type;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jaltatia.hellotp.features.rules.RouterRuleType;
import com.jaltatia.hellotp.features.rules.builder.rulebuildingsteps.RuleBuildingType;
import com.jaltatia.hellotp.features.scene.SceneRepository;
import com.jaltatia.hellotp.features.obvotec.LormeLorRules;
import com.jaltatia.hellotp.features.obvotec.schedule.ScheduleConverter;
import com.jaltatia.hellotp.features.obvotec.manage.picker.ObvoTecPickerActivity;
import com.jaltatia.hellotp.ui.SettingRowView;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.kasa_android.R;
import com.midetec.scenes.impl.IOTScene;
import com.midetec.obvotec.model.Rule;
import com.midetec.obvotec.model.RuleSchedule;

import org.apache.commons.lang.BooleanUtils;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormatterBuilder;

public class ObvoTecEditSceneFragment extends AbstractObvoTecEditFragment {

    private SettingRowView sceneRow;
    private SettingRowView timeRow;

    private View.OnClickListener sceneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (rule != null) {
                ObvoTecPickerActivity.startForEdit(getActivity(), RuleBuildingType.RULE_BUILDING_STEP_SCENE,
                        LormeLorRules.getTargetId(rule), null, rule.getId(), RouterRuleType.SCENE_RULE);
            }
        }
    };

    private View.OnClickListener timeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (rule != null) {
                // The rule's RuleSchedule is converted to a Schedule because that is what the
                // schedule picker takes.
                ObvoTecPickerActivity.startPickerForEditing(getActivity(), RuleBuildingType.RULE_BUILDING_STEP_SCHEDULE,
                        ScheduleConverter.toSchedule(rule.getSchedule()), rule.getId(), RouterRuleType.SCENE_RULE);
            }
        }
    };

    /**
     * Creates the fragment with an empty Bundle. The rule is supplied later through bindRule.
     */
    public static ObvoTecEditSceneFragment newInstance() {
        ObvoTecEditSceneFragment fragment = new ObvoTecEditSceneFragment();
        fragment.g(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rule_edit_scene;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sceneRow = (SettingRowView) view.findViewById(R.id.scene_picker);
        sceneRow.setRowLabel(getResources().getString(R.string.smart_action_label_scene));
        sceneRow.setOnClickListener(sceneClickListener);

        timeRow = (SettingRowView) view.findViewById(R.id.timer_picker);
        timeRow.setRowLabel(getResources().getString(R.string.smart_action_label_time));
        timeRow.setOnClickListener(timeClickListener);
    }

    @Override
    public void bindRule(Rule rule) {
        super.bindRule(rule);
        if (rule != null) {
            bindScene(rule);
            bindSchedule(rule);
        }
    }

    private void bindScene(Rule rule) {
        String sceneId = LormeLorRules.getTargetId(rule);
        // A null or empty target id leaves the scene row unchanged.
        if (TextUtils.isEmpty(sceneId)) return;

        SceneRepository sceneManager = app.getSceneManager().getSceneRepository();

        // Long.valueOf throws NumberFormatException for a non-numeric id such as "abc". That case
        // is logged and the row keeps its text.
        try {
            IOTScene scene = sceneManager.getScene(Long.valueOf(sceneId));
            sceneRow.setRowSubText(scene.getAlias());
        } catch (NumberFormatException e) {
            AppLog.e(TAG, AppLog.getStackTraceString(e));
        }
    }

    private void bindSchedule(Rule rule) {
        RuleSchedule schedule = rule.getSchedule();

        // With no schedule, the time row keeps whatever it showed before.
        if (schedule == null) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        // Sunrise wins over sunset. BooleanUtils.isTrue treats null as false, so only an explicit
        // true picks either option, and otherwise the clock time is used.
        if (BooleanUtils.isTrue(schedule.getAtSunrise())) {
            sb.append(timeRow.getResources().getString(R.string.event_sunrise));
        } else if (BooleanUtils.isTrue(schedule.getAtSunset())) {
            sb.append(timeRow.getResources().getString(R.string.event_sunset));
        } else {
            sb.append(formatTime(LormeLorRules.getScheduleTime(rule)));
        }

        timeRow.setRowSubText(sb.toString());
    }

    private String formatTime(LocalTime time) {
        // A null time gives an empty string, so the time row's sub text becomes blank.
        if (time == null) {
            return "";
        }
        // 12-hour clock with minutes and an AM/PM marker: 19:05 shows as "7:05 PM" in an English
        // locale, and 09:30 as "9:30 AM".
        String humanReadableFormat = "h:mm a";
        return time.toString(new DateTimeFormatterBuilder()
                .b(humanReadableFormat).a());
    }
}
