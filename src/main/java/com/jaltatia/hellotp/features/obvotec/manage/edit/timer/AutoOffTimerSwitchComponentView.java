/*
 * Shows an on/off switch for the auto-off action of a rule (the action at index 1) and a delay row
 * that is visible only while that switch is on. bindRule stores the rule, sets the switch from the
 * action's enabled flag and fills the delay in minutes. Flipping the switch hides it behind a
 * progress indicator and passes the rule and new state to the presenter. The switch stays hidden
 * until setAutoOffEnabled runs. The delay row opens the timer picker, but only after bindRule has
 * supplied a rule.
 */
package com.jaltatia.hellotp.features.obvotec.manage.edit.timer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.features.rules.RouterRuleType;
import com.jaltatia.hellotp.features.rules.builder.rulebuildingsteps.RuleBuildingType;
import com.jaltatia.hellotp.features.obvotec.LormeLorRules;
import com.jaltatia.hellotp.features.obvotec.ObvoTecManager;
import com.jaltatia.hellotp.features.obvotec.manage.picker.ObvoTecPickerActivity;
import com.jaltatia.hellotp.ui.SettingRowView;
import com.jaltatia.hellotp.ui.SwitchWithProgressView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpLinearLayout;
import com.jaltatia.kasa_android.R;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTResponse;
import com.midetec.obvotec.model.Action;
import com.midetec.obvotec.model.Rule;
import com.midetec.obvotec.model.actions.BeforeStart;

import java.util.concurrent.TimeUnit;

public class AutoOffTimerSwitchComponentView extends AbstractMvpLinearLayout implements AutoOffTimerContract.ComponentView {
    /**
     * Does nothing when no presenter is attached. In that case the switch keeps its new visual
     * state and no request is made.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (getPresenter() != null) {
                // The container becomes INVISIBLE, so it takes no touches while the request is
                // pending. It stays hidden until setAutoOffEnabled makes it visible again.
                resetSwitch();
                ((AutoOffTimerContract.Presenter) getPresenter()).toggleAutoOff(rule, isChecked);
            }
        }
    };

    private View.OnClickListener delayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Starting the picker needs an Activity context. A tap before bindRule (rule still
            // null) is ignored.
            if (getContext() instanceof Activity && rule != null) {
                // Reads the delay of action 1 in milliseconds, with 0L passed as the default
                // value.
                long timerDelayMillis = Utils.valueOrDefault(LormeLorRules.getActionDelay(rule, 1), 0L);
                // Partial minutes are truncated: 300000 ms gives 5 and 90000 ms gives 1.
                int minutes = (int)TimeUnit.MILLISECONDS.toMinutes(timerDelayMillis);
                // The picker gets the current minutes so it opens at the existing value. It also
                // gets the rule id and the camera-motion rule type, so its result edits this rule.
                ObvoTecPickerActivity.startForEdit((Activity)getContext(), RuleBuildingType.RULE_BUILDING_STEP_TIMER,
                        LormeLorRules.getTargetId(rule), minutes, rule.getId(), RouterRuleType.MOTION_SENSING_WITH_CAMERA_RULE);
            }
        }
    };

    private SwitchWithProgressView switchView;
    private View switchContainer;
    private SettingRowView autoOffDelayRow;
    private View divider;
    /**
     * Set only by bindRule. It is null until then, and the delay listener checks for that.
     */
    private Rule rule;

    public AutoOffTimerSwitchComponentView(Context context) {
        super(context);
    }

    public AutoOffTimerSwitchComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoOffTimerSwitchComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public AutoOffTimerContract.Presenter createPresenter() {
        return buildPresenter();
    }

    /**
     * The cast requires the application context to be a TPApplication. The presenter gets the
     * ObvoTecManager from that application's dependency container.
     */
    public AutoOffTimerContract.Presenter buildPresenter() {
        ObvoTecManager obvoTecManager = ((TPApplication) getContext().getApplicationContext())
                .getDependencyContainer().get(ObvoTecManager.class);
        return new AutoOffTimerPresenter(obvoTecManager);
    }

    @Override
    protected void onFinishInflate() {
        // In layout preview this returns before super and before any lookups, so no child views or
        // listeners are set there.
        if (isInEditMode()) {
            return;
        }

        super.onFinishInflate();
        switchView = (SwitchWithProgressView) findViewById(R.id.rowSwitch);
        switchView.setOnCheckedChangeListener(checkedListener);
        // Looked up inside the switch view rather than in this layout, because its visibility is
        // what hides and restores the switch.
        switchContainer = switchView.findViewById(R.id.switch_container);
        autoOffDelayRow = (SettingRowView) findViewById(R.id.auto_off_delay_picker);
        autoOffDelayRow.setRowLabel(getResources().getString(R.string.smart_action_settings_auto_off_delay));
        autoOffDelayRow.setOnClickListener(delayClickListener);
        // resetSwitch, setAutoOffEnabled and showDelay use these views without null checks, so
        // those methods may run only after inflation.
        divider = findViewById(R.id.divider);
    }

    @Override
    protected void onAttachedToWindow() {
        if (isInEditMode()) {
            return;
        }

        super.onAttachedToWindow();
    }

    /**
     * Hides the switch control and shows the switch view's progress state. Only setAutoOffEnabled
     * makes the control visible again.
     */
    public void resetSwitch() {
        switchContainer.setVisibility(View.INVISIBLE);
        switchView.showProgress();
    }

    @Override
    public void setAutoOffEnabled(boolean enabled) {
        switchContainer.setVisibility(View.VISIBLE);
        switchView.setEnableState(enabled, true);
        // GONE, unlike INVISIBLE, also removes the row's and divider's space, so the layout
        // shrinks when auto-off is off.
        if (enabled) {
            autoOffDelayRow.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            autoOffDelayRow.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDelay(Rule rule) {
        // Each missing level (action, beforeStart, delay) returns without touching the sub text,
        // so any earlier text remains.
        Action action = LormeLorRules.getAction(rule, 1);
        if (action == null) {
            return;
        }
        BeforeStart beforeStart = action.getBeforeStart();

        if (beforeStart == null) {
            return;
        }

        if (beforeStart.getDelay() == null) {
            return;
        }

        // Whole minutes: a 600000 ms delay becomes "10" and is inserted into the minutes string
        // resource.
        String minutesLabel = String.valueOf(TimeUnit.MILLISECONDS.toMinutes(beforeStart.getDelay()));
        String minutesText = getResources().getString(R.string.smart_action_settings_minutes, minutesLabel);
        autoOffDelayRow.setRowSubText(minutesText);
    }

    @Override
    public void showError(IOTResponse response) {
        // A non-empty server message is appended after the generic network error. Otherwise only
        // the generic text is shown.
        if (!TextUtils.isEmpty(response.getMsg())) {
            String errorMessage = getResources().getString(R.string.network_error) + " " + response.getMsg();
            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The switch is on only when action 1 exists and is enabled. The delay is filled only when
     * that action exists.
     */
    public void bindRule(Rule rule) {
        this.rule = rule;
        Action action = LormeLorRules.getAction(rule, 1);
        boolean autoOffToggleIsOn = action != null && action.getEnabled();
        setAutoOffEnabled(autoOffToggleIsOn);
        if (action != null) {
            showDelay(rule);
        }
    }
}
