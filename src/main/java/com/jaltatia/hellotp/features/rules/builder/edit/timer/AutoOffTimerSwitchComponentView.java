/*
 * Shows a rule's auto-off switch and delay row, and acts as the RuleDetailView for the
 * AutoOffTimerPresenter it creates. bindRule stores the rule, then sets the switch and delay text
 * from the action's lifetime. Toggling the switch replaces it with a progress indicator and asks
 * the presenter to update the rule. The presenter answers through setProgressVisible, showRule and
 * showIoTResponse. Child views are looked up in onFinishInflate, so bindRule and the callbacks
 * need inflation done first, and in edit mode those fields stay null.
 */
package com.jaltatia.hellotp.features.rules.builder.edit.timer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.jaltatia.hellotp.features.rules.RouterRuleType;
import com.jaltatia.hellotp.features.rules.RuleHelper;
import com.jaltatia.hellotp.features.rules.builder.RulePickerActivity;
import com.jaltatia.hellotp.features.rules.builder.rulebuildingsteps.RuleBuildingType;
import com.jaltatia.hellotp.ui.SettingRowView;
import com.jaltatia.hellotp.ui.SwitchWithProgressView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpLinearLayout;
import com.midetec.iot.IOTResponse;
import com.midetec.router.iotrouter.xml.DeviceControl;
import com.midetec.router.iotrouter.xml.Rule;

import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.core.AppController;

import app.router.rules.RuleDetailView;
import app.router.rules.RuleSwitchView;

import app.config.AppConfig;

/**
 * The component view to manage the auto off rule
 */
public class AutoOffTimerSwitchComponentView extends AbstractMvpLinearLayout<RuleDetailView, RuleSwitchView> implements RuleDetailView {

    /**
     * The rule from the last bindRule call, read by both listeners; it is null until bindRule
     * runs.
     */
    private Rule rule;

    private SwitchWithProgressView switchView;
    private View switchContainer;
    private SettingRowView delayRow;
    private View divider;

    public AutoOffTimerSwitchComponentView(Context context) {
        super(context);
    }

    public AutoOffTimerSwitchComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoOffTimerSwitchComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Makes the switch container visible again after resetSwitchState made it invisible, and
     * passes the flag to setEnableState. The delay row and divider show only for true, which
     * bindRule passes when the lifetime is above 0.
     */
    @Override
    public void setProgressVisible(boolean isProgressVisible) {
        switchContainer.setVisibility(VISIBLE);
        switchView.setEnableState(isProgressVisible, true);

        if(isProgressVisible) {
            delayRow.setVisibility(VISIBLE);
            divider.setVisibility(VISIBLE);
        } else {
            delayRow.setVisibility(GONE);
            divider.setVisibility(GONE);
        }
    }

    /**
     * Sets the delay text only for a positive lifetime, so a lifetime of 30 becomes the minutes
     * string formatted with "30". A null or 0 lifetime leaves the previous text in place.
     */
    @Override
    public void showRule(Rule rule) {
        DeviceControl control = RuleHelper.getActionDeviceControl(rule);
        if (control != null && control.getActionLifetime() != null && control.getActionLifetime() > 0) {
            Object[] formatArgs = new Object[] {String.valueOf(control.getActionLifetime())};
            String autoOffDelay = getResources().getString(StringIds.smart_action_settings_minutes, formatArgs);

            delayRow.setRowSubText(autoOffDelay);
        }
    }

    /**
     * Always toasts the network_error string, adding the response message after a space when that
     * message is non-empty.
     */
    @Override
    public void showIoTResponse(IOTResponse response) {

        if (!TextUtils.isEmpty(response.getMsg())) {
            final String errorMsg = getResources().getString(StringIds.network_error) + " " + response.getMsg();
            Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), getResources().getString(StringIds.network_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the presenter from the app-wide rule manager's RouterRules and the shared AppConfig.
     */
    @Override
    public RuleSwitchView createPresenter() {
        return new AutoOffTimerPresenter(AppController.getInstance().getRuleManager().getRouterRules(), AppConfig.getOrCreateInstance(getContext()));
    }

    /**
     * In edit mode super is skipped.
     */
    @Override
    protected void onAttachedToWindow() {
        if (isInEditMode())
            return;
        super.onAttachedToWindow();
    }

    /**
     * In edit mode nothing is looked up or wired, so the view fields stay null.
     */
    @Override
    protected void onFinishInflate() {
        if (isInEditMode())
            return;
        super.onFinishInflate();
        switchView = (SwitchWithProgressView) findViewById(ViewIds.rowSwitch);
        switchView.setOnCheckedChangeListener(switchCheckedListener);
        switchContainer = switchView.findViewById(ViewIds.switch_container);

        delayRow = (SettingRowView) findViewById(ViewIds.auto_off_delay_picker);
        delayRow.setRowLabel(getResources().getString(StringIds.smart_action_settings_auto_off_delay));
        delayRow.setOnClickListener(delayClickListener);

        divider = findViewById(ViewIds.divider);
    }

    /**
     * Acts only when a presenter exists: it shows progress first, then sends the bound rule, which
     * is null if bindRule has not run yet.
     */
    private CompoundButton.OnCheckedChangeListener switchCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (AutoOffTimerSwitchComponentView.this.getPresenter() != null) {
                resetSwitchState();
                AutoOffTimerSwitchComponentView.this.getPresenter().setRuleEnabled(AutoOffTimerSwitchComponentView.this.rule, isChecked);
            }
        }
    };

    /**
     * Opens the timer step only from an Activity context with a bound rule. It passes the first
     * action device's uid and current lifetime, and assumes that device list has at least one
     * entry.
     */
    private OnClickListener delayClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getContext() instanceof Activity && rule != null) {
                RulePickerActivity.startWithDeviceIdAndRule((Activity)getContext(), RuleBuildingType.RULE_BUILDING_STEP_TIMER, rule.getAction().getDeviceProperties().get(0).getDeviceUid(), rule.getAction().getDeviceProperties().get(0).getDeviceControl().getActionLifetime(), rule.getCloudRuleId(), RouterRuleType.CONTROL_LIGHTING_RULE);
            }
        }
    };

    /**
     * The rule is always stored, but the switch and text change only when the rule has an action
     * device control.
     */
    public void bindRule(Rule rule) {
        this.rule = rule;

        DeviceControl control = RuleHelper.getActionDeviceControl(rule);

        if (control != null) {
            // A null or 0 lifetime gives false, so the delay row and divider are hidden.
            setProgressVisible((control.getActionLifetime() != null && control.getActionLifetime() > 0));
            showRule(rule);
        }
    }

    /**
     * INVISIBLE keeps the container's space while the progress indicator shows, until the
     * presenter calls setProgressVisible.
     */
    public void resetSwitchState() {
        switchContainer.setVisibility(View.INVISIBLE);
        switchView.showProgress();
    }

}
