/*
 * Drives a countdown screen that, after a chosen delay, turns a device on or off or, for a
 * thermostat-style device, either sets a target temperature or switches to frost protection.
 * onCreate reads the device id from the intent, builds the view model, derives the mode flags and
 * builds the views, then registers observers and asks for the rules. The countdown-rule LiveData
 * decides the state: with no rule the screen is idle (time picker, turn options, start button);
 * with an enabled rule it shows the remaining time and a stop button. Start builds a
 * CountdownRuleBean from the chosen action and the visible desired-state control and saves it;
 * stop disables and deletes it. While active, a java.util.Timer ticks once a second and redraws
 * the remaining time on the UI thread.
 */
package com.jaltatia.iot.view.feature;

import time.format.TimeFormatUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import analytics.TimerAnalytics;
import app.trv.util.TrvUtils;

import com.jaltatia.iot.base.BaseLocationActivity;
import com.jaltatia.iot.devices.velderix.widget.LightingEffectPresetStatusView;
import com.jaltatia.iot.viewmodel.iotcommon.feature.TimerViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.iot.widget.trv.TemperatureSeekBarLayout;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.widget.BulbBrightnessView2;
import com.jaltatia.libbaseui.base.widget.InnerTimePicker;
import com.jaltatia.libbaseui.base.widget.TPRefreshableButton2;
import com.jaltatia.libbaseui.base.widget.colorbulb.ColorBulbPresetStatusView;
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice;
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.bulb.DesiredStatesBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.CountdownRuleBean;

import java.util.Formatter;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description: 倒计时
 */
public class TimerActivity extends BaseLocationActivity
        implements View.OnClickListener, InnerTimePicker.OnTimeChangeListener,
        ColorBulbPresetStatusView.OnPresetStatusListener {

    private View activeLayout;
    private InnerTimePicker timeSelectView;
    private LinearLayout turnTextLayout;
    private TextView remainTimeView;
    private TextView deviceStatusView;
    private BulbBrightnessView2 brightnessView;
    private ColorBulbPresetStatusView colorPresetView;
    private LightingEffectPresetStatusView lightingEffectView;
    private TemperatureSeekBarLayout temperatureLayout;

    private TextView targetStatusView;

    private TPRefreshableButton2 startButton;
    private Button stopButton;
    private View dividerOnView;
    private View dividerOffView;
    private View desireLayout;

    private int headerColor = Color.WHITE;

    private CountdownRuleBean rule;
    /**
     * Default delay of five minutes; the picker works in whole minutes (delaySeconds / 60), and
     * the start button is enabled only while this is nonzero.
     */
    private int delaySeconds = 300;
    private int remainSeconds;
    private String deviceIdMd5 = null;
    /**
     * Either "on" or "off"; becomes the rule action on devices without countdown support, and the
     * desired on state (or, in TRV mode, the inverse of frost protection) on the others.
     */
    private String action = "on";

    private RadioGroup turnRadioGroup;
    private RadioButton turnOnRadio;
    private RadioButton turnOffRadio;

    private TimerViewModel viewModel4;
    private RemainTimeTask countdownTask;
    private Timer countdownTimer;
    /**
     * Compared against System.currentTimeMillis() / 1000 in RemainTimeTask, so it is read as epoch
     * seconds.
     */
    private long endTimestamp = 0;
    /**
     * Mirrors supportsColor; used to hide the brightness percentage and to keep the desired-state
     * panel visible while a countdown is active.
     */
    private boolean isSingleMode;
    /**
     * True only when the device supports both temperature control and frost protection.
     */
    private boolean isTrvMode;

    /**
     * Reads viewModel4 throughout, so it must run after the view model exists in onCreate.
     */
    private void initViews() {
        setToolbarTitle(getString(R.string.plug_timer));

        activeLayout = findViewById(R.id.layout_timer_active);
        remainTimeView = findViewById(R.id.tv_remain_time);
        timeSelectView = findViewById(R.id.inner_time_select_view);
        // The picker holds minutes, so the default 300 seconds shows as 5 minutes.
        timeSelectView.setMinuteOfDay(delaySeconds / 60);
        timeSelectView.setOnTimePickerChangeListener(this);

        turnRadioGroup = findViewById(R.id.rg_turn_radio);
        turnRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the "on" button, including -1 from clearing the group,
                // counts as "off".
                applyTurnOn(checkedId == R.id.turn_on_rb);
            }
        });
        turnOnRadio = findViewById(R.id.turn_on_rb);
        turnOffRadio = findViewById(R.id.turn_off_rb);
        brightnessView = findViewById(R.id.brightness_setting_view);
        dividerOnView = findViewById(R.id.divider_rb_on);
        dividerOffView = findViewById(R.id.divider_rb_off);

        //ColorBulb
        headerColor = ContextCompat.getColor(this, R.color.white);
        colorPresetView = findViewById(R.id.preset_picker_view);
        colorPresetView.setFragmentManager(getSupportFragmentManager());
        colorPresetView.setOnPresetStatusListener(this);
        colorPresetView.setDeviceIdMD5(deviceIdMd5);
        // Both preset views get the same auto-light text from the view model.
        colorPresetView.setAutoLightMode(viewModel4.getBulbDisplayText());
        colorPresetView.getHeaderTextView().setBackgroundColor(headerColor);

        desireLayout = findViewById(R.id.fl_desire);
        lightingEffectView = findViewById(R.id.lighting_effect_preset_view);
        lightingEffectView.setFragmentManager(getSupportFragmentManager());
        lightingEffectView.setDeviceIdMD5(deviceIdMd5);
        lightingEffectView.setAutoLightViewVisible(viewModel4.supportsAutoLight);
        lightingEffectView.setAutoLightMode(viewModel4.getBulbDisplayText());
        lightingEffectView.setOnPresetStatusChangedListener(new LightingEffectPresetStatusView.OnPresetStatusChangedListener() {
            @Override
            public void onPresetChanged() {
                // Asks the base class for the location again, the same call onRefresh makes.
                loadLocation(deviceIdMd5);
            }
            @Override
            public void onPresetCleared() {}
        });
        lightingEffectView.getHeaderTextView().setBackgroundColor(headerColor);

        temperatureLayout = findViewById(R.id.temperature_seekbar_layout);
        temperatureLayout.setHeaderTextViewVisible(false);

        turnTextLayout = findViewById(R.id.rg_turn_tx);
        deviceStatusView = findViewById(R.id.device_status_tv);
        targetStatusView = findViewById(R.id.target_status_tv);

        startButton = findViewById(R.id.btn_start);
        startButton.setOnClickListener(this);
        startButton.setEnabled(delaySeconds != 0);

        stopButton = findViewById(R.id.btn_stop);
        stopButton.setOnClickListener(this);

        // Makes at most one desired-state control visible, in the priority order shown in
        // showActiveView.
        showActiveView();
        updateTurnLabels();
    }

    /**
     * Reuses a rule loaded by applyRule when there is one, so fields not overwritten here carry
     * over from it.
     */
    private CountdownRuleBean buildCountdownRule() {
        if (rule == null) {
            rule = new CountdownRuleBean();
        }
        if (viewModel4.isCountdownSupported()) {
            DesiredStatesBean bean = new DesiredStatesBean();
            markTrvMode(bean);
            if (isTrvMode) {
                boolean isOn = "on".equals(action);
                // In TRV mode "off" means frost protection on, and a target temperature and unit
                // are sent only for "on".
                bean.setFrostProtectionOn(!isOn);
                if (isOn) {
                    bean.setTargetTemp(temperatureLayout.getTemperature());
                    bean.setTempUnit(temperatureLayout.getTemperatureUnit().getValue());
                }
            } else {
                bean.setOn("on".equals(action));
                if (viewModel4.isVeldeRix) {
                    // The VeldeRix path copies every field from the lighting-effect view,
                    // including the effect data; the color path below copies the same fields
                    // except the effect data, and only when its view returns a non-null bean.
                    DesiredStatesBean desiredStates = lightingEffectView.getDesiredStates();
                    bean.setLightingEffectData(desiredStates.getLightingEffectData());
                    bean.setBrightness(desiredStates.getBrightness());
                    bean.setColorTemp(desiredStates.getColorTemp());
                    bean.setSaturation(desiredStates.getSaturation());
                    bean.setHue(desiredStates.getHue());
                    bean.setAuto(desiredStates.isAuto());
                    bean.setAutoMode(desiredStates.getAutoMode());
                } else if (viewModel4.supportsColor) {
                    DesiredStatesBean desiredStates = colorPresetView.getDesireStates();
                    if (desiredStates != null) {
                        bean.setBrightness(desiredStates.getBrightness());
                        bean.setColorTemp(desiredStates.getColorTemp());
                        bean.setSaturation(desiredStates.getSaturation());
                        bean.setHue(desiredStates.getHue());
                        bean.setAuto(desiredStates.isAuto());
                        bean.setAutoMode(desiredStates.getAutoMode());
                    }
                } else if (viewModel4.supportsBrightness) {
                    bean.setBrightness(brightnessView.getBrightness());
                }
            }
            // The rule carries the states twice: as a map and as the typed bean that applyRule
            // reads back.
            rule.setDesiredStates(bean.toMap());
            rule.setFormatDesiredStates(bean);
        } else {
            rule.setAction(action);
        }
        // The id is cleared on every build, so the saved rule carries no earlier id; delay and
        // remain both start at the full delay.
        rule.setId(null);
        rule.setDelay(delaySeconds);
        rule.setRemain(delaySeconds);
        rule.setEnable(true);
        return rule;
    }

    private void applyTurnOn(boolean isOn) {
        action = isOn ? "on" : "off";
        updateBackgrounds(isOn);
    }

    private void setTurnButtonsEnabled(boolean enable) {
        turnOnRadio.setEnabled(enable);
        turnOffRadio.setEnabled(enable);
    }

    /**
     * Builds HH:MM:SS with a leading zero below 10; for 3725 seconds: hour 1 gives "01", minute 62
     * % 60 = 2 gives "02", second 5 gives "05", so the result is "01:02:05". Hours are not
     * wrapped, so 100 hours prints "100:00:00".
     */
    private String formatDuration(int remainSeconds) {
        Formatter formatter = new Formatter();
        int hour = remainSeconds / 60 / 60;
        if (hour < 10) {
            formatter.format("%d", 0);
        }
        formatter.format("%d", hour);
        formatter.format("%s", ":");
        int minute = remainSeconds / 60 % 60;
        if (minute < 10) {
            formatter.format("%d", 0);
        }
        formatter.format("%d", minute);
        formatter.format("%s", ":");
        int second = remainSeconds % 60;
        if (second < 10) {
            formatter.format("%d", 0);
        }
        formatter.format("%d", second);
        String time = formatter.toString();
        formatter.close();
        return time;
    }

    /**
     * In TRV mode the "on" text is whatever deviceStatusView already shows, which applyRule sets
     * to the target-temperature text before updateStatusView reads it back.
     */
    private String getStatusText(boolean isOn) {
        if (isTrvMode) {
            if (isOn) {
                return deviceStatusView.getText().toString();
            } else {
                return getString(R.string.smart_action_device_turn_off);
            }
        }

        if (isOn) {
            return getString(R.string.turn_device_on);
        } else {
            return getString(R.string.turn_device_off);
        }
    }

    private void showActiveView() {
        if (viewModel4.isVeldeRix) {
            lightingEffectView.setVisibility(View.VISIBLE);
        } else if (viewModel4.supportsColor) {
            colorPresetView.setVisibility(View.VISIBLE);
        } else if (viewModel4.supportsBrightness) {
            brightnessView.setVisibility(View.VISIBLE);
        } else if (isTrvMode) {
            temperatureLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets both buttons explicitly and also updates the backgrounds, since the group listener runs
     * only when the checked id actually changes.
     */
    private void setTurnChecked(boolean isOn) {
        turnOnRadio.setChecked(isOn);
        turnOffRadio.setChecked(!isOn);
        updateBackgrounds(isOn);
    }

    /**
     * The extra key must match the one onCreate reads.
     */
    public static void launch(Context context, String deviceIdMd5) {
        Intent intent = new Intent(context, TimerActivity.class);
        intent.putExtra("device_id_md5", deviceIdMd5);
        context.startActivity(intent);
    }

    private void updateStatusView(boolean isOn) {
        // The brightness percentage shows only for brightness-capable devices that are neither in
        // single mode nor VeldeRix, and only when the action is "on".
        boolean isDimmable = !isSingleMode
                && !viewModel4.isVeldeRix
                && viewModel4.supportsBrightness;
        boolean isBrightnessVisible = isOn && isDimmable;
        targetStatusView.setVisibility(isBrightnessVisible ? View.VISIBLE : View.GONE);
        deviceStatusView.setText(getStatusText(isOn));

        Drawable drawable;
        if (isTrvMode) {
            if (isOn) {
                drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_thermometer, null);
            } else {
                drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.turn_device_off, null);
            }
        } else {
            if (isOn) {
                drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.turn_device_on, null);
            } else {
                drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.turn_device_off, null);
            }
        }
        // setCompoundDrawables draws with the bounds it is given, so they are set to the
        // drawable's minimum size first.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // In right-to-left layouts the icon goes to the right side so it stays at the text's
        // start.
        if (TimeFormatUtils.isRtlLayout(this)) {
            deviceStatusView.setCompoundDrawables(null, null, drawable, null);
        } else {
            deviceStatusView.setCompoundDrawables(drawable, null, null, null);
        }
        // INVISIBLE rather than GONE keeps the divider's space in the layout.
        findViewById(R.id.brightness_divide).setVisibility(isOn ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Status 0 is idle; any other value shows the active countdown state.
     */
    private void applyControlVisibility(int status) {
        boolean isIdle = status == 0;  // 空闲状态
        boolean isOn = "on".equals(action);

        activeLayout.setVisibility(isIdle ? View.INVISIBLE : View.VISIBLE);
        timeSelectView.setVisibility(isIdle ? View.VISIBLE : View.INVISIBLE);
        startButton.setVisibility(isIdle ? View.VISIBLE : View.INVISIBLE);
        setTurnOptionsVisibility(isIdle);
        turnTextLayout.setVisibility(isIdle ? View.GONE : View.VISIBLE);
        stopButton.setVisibility(!isIdle ? View.VISIBLE : View.INVISIBLE);
        colorPresetView.setEnable(isIdle);
        lightingEffectView.setViewEnabled(isIdle);
        // Returning to idle stops the ticking timer and clears both preset views, so a finished or
        // missing rule leaves no stale desired states.
        if(isIdle){
            cancelCountdown();
            colorPresetView.setDesiredStates(null);
            lightingEffectView.setDesiredStates(null);
        }

        // This runs after setTurnChecked's updateBackgrounds in applyRule and in the rule
        // observer, so its visibility for desireLayout is the one that stays; the panel shows only
        // for "on", and while active only in single mode or VeldeRix mode.
        boolean bIsDesiredStatesVisible = isIdle || isSingleMode || viewModel4.isVeldeRix;
        desireLayout.setVisibility(!bIsDesiredStatesVisible || !isOn ? View.GONE : View.VISIBLE);
        if (isIdle) {
            timeSelectView.setMinuteOfDay(delaySeconds / 60);
        } else {
            updateStatusView(isOn);
        }
    }

    private void markTrvMode(DesiredStatesBean bean) {
        if (bean == null) {
            return;
        }
        bean.isTRV = isTrvMode;
    }

    /**
     * Cancelling first keeps a single timer; the zero delay makes the first tick run at once, then
     * once every 1000 ms on the timer's own thread.
     */
    private void startCountdown() {
        cancelCountdown();
        countdownTimer = new Timer();
        countdownTask = new RemainTimeTask();
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    /**
     * Nulling the fields makes repeated calls harmless, as in onDestroy after an idle transition.
     */
    private void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
    }

    private void observeViewModel4() {
        viewModel4.getResultLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer status) {
                handleStatus(status);
            }
        });

        viewModel4.getCountdownRuleLiveData().observe(this, new Observer<CountdownRuleBean>() {
            @Override
            public void onChanged(CountdownRuleBean bean) {
                // No rule, or a rule without an id, means no countdown; the default action is the
                // opposite of the device's current state, so a device that is on starts with "off"
                // selected.
                if (bean == null || TextUtils.isEmpty(bean.getId())) {
                    action = !viewModel4.isDeviceOn() ? "on" : "off";
                    setTurnChecked("on".equals(action));
                    applyControlVisibility(0);
                } else {
                    applyRule(bean);
                }
            }
        });

        // The raw List types are passed straight to the views without checks.
        viewModel4.getDeviceTimerLiveData().observe(this, new Observer<List>() {
            @Override
            public void onChanged(List presets) {
                brightnessView.setPresets(presets);
            }
        });

        viewModel4.getBulbLiveData().observe(this, new Observer<List>() {
            @Override
            public void onChanged(List presets) {
                colorPresetView.setPresetList(presets);
            }
        });

        viewModel4.getVeldeRixLiveData().observe(this, presets -> {
            applyLightingPresets((List) presets);
        });

        viewModel4.getTrvDeviceInfoLiveData().observe(this, trvDevice -> {
            applyTemperatureRange((LocalIoTBaseDevice) trvDevice);
        });
    }

    /**
     * Non-TRV devices keep the labels from the layout.
     */
    private void updateTurnLabels() {
        if (isTrvMode) {
            turnOnRadio.setText(R.string.smart_action_set_temperature_to);
            turnOffRadio.setText(R.string.smart_action_device_turn_off);
        }
    }

    private void applyLightingPresets(List presets) {
        if (presets != null) {
            lightingEffectView.updatePresets(presets);
        }
    }

    /**
     * Only IoTSubDevice instances carry a control range; any other device type leaves the seek bar
     * range unchanged.
     */
    private void applyTemperatureRange(LocalIoTBaseDevice trvDevice) {
        if (trvDevice instanceof IoTSubDevice) {
            IoTSubDevice subDevice = (IoTSubDevice) trvDevice;
            EnumTemperatureUnit unit = subDevice.getEnumTempUnit();
            temperatureLayout.setTemperatureRange(subDevice.getMinControlTemp(), subDevice.getMaxControlTemp(), unit);
        }
    }

    private void updateBackgrounds(boolean isOn) {
        // With the panel shown, the two radio buttons get shadow backgrounds on the sides facing
        // it; otherwise both fall back to the flat header color.
        boolean isDesiredVisible = (viewModel4.supportsBrightness || isTrvMode) && isOn;
        desireLayout.setVisibility(isDesiredVisible ? View.VISIBLE : View.GONE);
        dividerOnView.setVisibility(!isDesiredVisible ? View.VISIBLE : View.GONE);
        if (isDesiredVisible) {
            turnOnRadio.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white_bottom_shadow_padding_start));
            turnOffRadio.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white_top_shadow_padding_start));
        } else {
            turnOnRadio.setBackgroundColor(headerColor);
            turnOffRadio.setBackgroundColor(headerColor);
        }
    }

    private void setTurnOptionsVisibility(boolean isVisible) {
        int status = isVisible ? View.VISIBLE : View.GONE;
        turnOnRadio.setVisibility(status);
        turnOffRadio.setVisibility(status);
        dividerOffView.setVisibility(status);
    }

    /**
     * 1 is in progress: a loading spinner and locked turn buttons; every other value unlocks them,
     * with -1 showing a failure dialog and 10000 a conflict toast, while other values such as 0
     * only restore the controls.
     */
    private void handleStatus(Integer status) {
        if (status == null) {
            return;
        }

        if (status == 1) {
            startButton.showLoading();
            setTurnButtonsEnabled(false);
        } else {
            startButton.hideLoading();
            setTurnButtonsEnabled(true);
            if (status == -1) {
                DialogUtils.showTipMessage(this, getString(R.string.operation_failed_try_again));
            } else if (status == 10000) {
                DialogUtils.showToastRes(this, R.string.schedule_event_conflict);
            }
        }
    }

    private void applyRule(CountdownRuleBean rule) {
        // Keeps the loaded rule so stop and the next start act on the same object.
        this.rule = rule;
        delaySeconds = rule.getDelay();
        timeSelectView.setMinuteOfDay(delaySeconds / 60);
        startButton.setEnabled(delaySeconds != 0);

        DesiredStatesBean bean = rule.getFormatDesiredStates();
        if (viewModel4.isCountdownSupported()) {
            // Without a bean the action falls back to "off" on countdown-capable devices.
            action = (bean != null && bean.isOn()) ? "on" : "off";
        } else {
            action = "on".equals(this.rule.getAction()) ? "on" : "off";
        }
        if (bean != null) {
            if (isTrvMode) {
                // In TRV mode the frost-protection flag overrides the on flag: frost protection
                // off means "on".
                this.action = !bean.isFrostProtectionOn() ? "on" : "off";
                deviceStatusView.setText(getString(R.string.smart_action_set_temperature_to_temp,
                        TrvUtils.formatIntTemperature(bean.getTargetTemp(), bean.getTempUnit())));
                if (!bean.isFrostProtectionOn()) {
                    temperatureLayout.setTemperature(bean.getTargetTemp());
                    temperatureLayout.setTemperatureUnit(EnumTemperatureUnit.fromString(bean.getTempUnit()));
                }
            } else {
                // An "off" rule resets the slider to 50; for an "on" rule with brightness 80 the
                // slider shows 80 and the text "80%".
                int brightness = bean.isOn() ? bean.getBrightness() : 50;
                brightnessView.setBrightness(brightness);
                targetStatusView.setText(String.format("%d%%", brightness));

                if (bean.isOn()) {
                    lightingEffectView.setDesiredStates(bean);
                    colorPresetView.setDesiredStates(bean);
                } else {
                    lightingEffectView.setDesiredStates(null);
                    colorPresetView.setDesiredStates(null);
                }
            }
        }
        setTurnChecked("on".equals(action));
        // The countdown view appears only when the rule is enabled and the feature flag is on;
        // otherwise the idle state also stops any running timer.
        if (rule.isEnable() && viewModel4.isFeatureEnabled()) {
            applyControlVisibility(1);
            endTimestamp = viewModel4.getCurrentStatus();
            // startCountdown cancels any earlier Timer, so only one timer writes to the views.
            startCountdown();
        } else {
            applyControlVisibility(0);
        }
    }

    @Override
    public void onTimeChanged() {
        // Converts picker minutes to seconds, so 90 minutes gives 5400; zero disables start.
        delaySeconds = timeSelectView.getMinutesOfDay() * 60;
        startButton.setEnabled(delaySeconds != 0);
    }

    @Override
    public void onRefresh() {
        loadLocation(deviceIdMd5);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_start) {
            // buildCountdownRule also stores the rule in the field, so analytics receives the same
            // object that was saved.
            viewModel4.saveCountdownRule(buildCountdownRule());
            TimerAnalytics.trackStart(deviceIdMd5, rule);
        } else if (id == R.id.btn_stop && rule != null) {
            // rule is set by applyRule or buildCountdownRule. The stop button can be shown from the
            // cached feature flag before rule data arrives, so rule may still be null here.
            rule.setEnable(false);
            viewModel4.deleteCountdownRule(rule);
            TimerAnalytics.trackStop(deviceIdMd5);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer);

        deviceIdMd5 = getIntent() != null
                ? getIntent().getStringExtra("device_id_md5") : null;
        // The factory is keyed by the device id from the intent, which may be null.
        viewModel4 = ViewModelProviders.of(this, new IoTViewModelFactory(this, deviceIdMd5))
                .get(TimerViewModel.class);
        isSingleMode = viewModel4.supportsColor;
        isTrvMode = viewModel4.supportsTempControl && viewModel4.supportsFrostProtection;
        initViews();
        // Shows the active or idle layout from the cached feature flag before any rule data
        // arrives.
        applyControlVisibility(viewModel4.isFeatureEnabled() ? 1 : 0);
        observeViewModel4();
        // Observers are registered first so the refreshed rules reach them.
        viewModel4.refreshRules();
        TimerAnalytics.trackOpen();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so no tick runs against the destroyed views.
        cancelCountdown();
        super.onDestroy();
    }

    /**
     * Runs on the Timer's background thread and posts each tick to the UI thread, where the views
     * and rule are touched.
     */
    class RemainTimeTask extends TimerTask {

        @Override
        public void run() {
            TimerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int currentTimestamp = (int) (System.currentTimeMillis() / 1000);
                    remainSeconds = (int) (endTimestamp - currentTimestamp);
                    // At exactly zero "00:00:00" is shown; the next tick goes negative, disables
                    // the rule locally and returns to idle.
                    if (remainSeconds < 0) {
                        rule.setEnable(false);
                        TimerActivity.this.cancelCountdown();
                        TimerActivity.this.applyControlVisibility(0);
                    } else {
                        remainTimeView.setText(formatDuration(remainSeconds));
                    }
                }
            });
        }
    }

    @Override
    public void onLocationReady() {
        colorPresetView.refreshLocation();
        lightingEffectView.refreshLocation();
    }
}
