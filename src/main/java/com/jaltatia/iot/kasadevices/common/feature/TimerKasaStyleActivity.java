/*
 * Lets the user pick a delay and an action for one device, saves them as a countdown rule through
 * TimerViewModel, and shows the countdown while a rule runs. onCreate reads the device id, builds
 * the view model, binds views, registers observers and then asks for the rules. Each rule that
 * arrives either resets the page to editing, with the opposite of the device's current state
 * chosen, or is loaded into the views; an enabled rule also starts a one-second Timer. Start
 * builds a rule from the action and the device's capabilities (fan, TRV, colour or brightness
 * light), and stop disables and deletes it. The fields action, delaySeconds, countdownRule and
 * expireTime link the pickers, the rule builder and the tick task.
 */
package com.jaltatia.iot.kasadevices.common.feature;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import app.accessibility.ScheduleTimeFormat;

import com.jaltatia.iot.base.BaseLocationActivity;
import com.jaltatia.iot.devices.switches.widget.FanSpeedLevelView;
import com.jaltatia.iot.kasadevices.common.utils.EnumToolType;
import com.jaltatia.iot.viewmodel.iotcommon.feature.TimerViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.iot.widget.trv.TemperatureSeekBarLayout;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.widget.BulbBrightnessView2;
import com.jaltatia.libbaseui.base.widget.CountdownRingView;
import com.jaltatia.libbaseui.base.widget.InnerTimePicker;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit;
import com.jaltatia.libtpcontrols.tprefreshablebutton.TPRefreshableButton;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.bulb.DesiredStatesBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.CountdownRuleBean;

import app.sysaria.GroupLightPresets;

import java.util.Timer;
import java.util.TimerTask;

import app.trv.util.TrvUtils;

import analytics.TimerAnalytics;

import velroto.CreateEditEventListener;

/**
 * Kasa-style countdown timer page: pick a delay and an action, then follow the running countdown.
 */
public class TimerKasaStyleActivity extends BaseLocationActivity
        implements View.OnClickListener, InnerTimePicker.OnTimeChangeListener,
        FanSpeedLevelView.OnLevelChangedListener {

    /**
     * Page states: INACTIVE shows the time picker and the action choices, ACTIVE shows the running countdown.
     */
    private static final int INACTIVE = 0;
    private static final int ACTIVE = 1;

    /**
     * Created in onCreate before initViews, which reads its capability flags, so the view code
     * cannot run without it.
     */
    private TimerViewModel timerViewModel;
    /**
     * Copied from supportsColor in onCreate. In the ACTIVE state it keeps the desire panel visible
     * and hides the brightness target text.
     */
    private boolean isColorTempMode;
    /**
     * True only when the view model reports both temperature control and frost protection.
     */
    private boolean isTrvDevice;
    /**
     * buildCountdownRule copies its light fields (hue, saturation, brightness, colour temperature,
     * auto) into the rule for isVeldeRix and colour devices.
     */
    private DesiredStatesBean desiredStates = new DesiredStatesBean();
    /**
     * Null until applyCountdownRule or buildCountdownRule assigns it. After that,
     * buildCountdownRule reuses the same object, so fields it does not overwrite carry over from
     * the applied rule.
     */
    private CountdownRuleBean countdownRule;
    /** Set once a rule has been applied; from then on disabled rules are applied as well. */
    private boolean ruleSaved;
    /**
     * Holds -1 until initViews loads the white colour resource. It is applied to the on and off
     * radios on every action change.
     */
    private int backgroundColor = -1;
    /**
     * Chosen delay in seconds, 300 by default, which is five minutes. When the picker sets it, it
     * is always a whole number of minutes times 60, and a value of 0 disables the start button.
     */
    private int delaySeconds = 5 * 60;
    /**
     * Set only when an applied rule carries a non-zero fan level. It fills the "speed" status
     * text.
     */
    private int fanSpeedLevel;
    /**
     * Read from the intent extra and passed to the view model factory and to analytics. It stays
     * null when there is no intent.
     */
    private String deviceId = null;
    /**
     * One of "on", "off", "speed" or "sleep". The radio listener writes it, and so does
     * applyCountdownRule.
     */
    private String action = "on";

    /**
     * End of the countdown in epoch seconds. Each tick subtracts the current second from it.
     */
    private long expireTime = 0L;
    /**
     * Recomputed on every tick. The accessibility description of the countdown reads its latest
     * value.
     */
    private int remainSeconds;
    /**
     * The timer and tickTask are created together in startTicking and cleared together in
     * cancelTimers.
     */
    private Timer timer;
    private RemainingTimeTask tickTask;
    private View activeLayout;
    private View countdownLayout;
    private TextView remainTimeText;
    private CountdownRingView countdownRing;
    private InnerTimePicker timeSelectView;
    private RadioGroup turnRadioGroup;
    private RadioButton turnOnRadio;
    private RadioButton turnOffRadio;
    private RadioButton speedLevelRadio;
    private RadioButton sleepModeRadio;
    private View dividerRadioOn;
    private View desireLayout;
    private BulbBrightnessView2 brightnessView;
    private BulbBrightnessView2 brightnessKasaView;
    private TemperatureSeekBarLayout temperatureLayout;
    private LinearLayout turnTextLayout;
    private TextView deviceStatusText;
    private TextView targetStatusText;
    private ImageView presetIcon;
    private TPRefreshableButton startButton;
    private Button stopButton;
    private View lightSettingsItem;
    private FanSpeedLevelView fanSpeedView;
    private View speedDivider;
    private View sleepDivider;

    /**
     * The id is cleared so the rule is saved as a new one, and delay and remain both start at
     * delaySeconds. On a fan with action "speed" and level 3, the rule gets on true, fan sleep
     * mode false and fan level 3. With "off" it gets on false and no level.
     */
    private CountdownRuleBean buildCountdownRule() {
        if (countdownRule == null) {
            countdownRule = new CountdownRuleBean();
        }
        // With desired-state support the rule carries a state bean, and without it, only the plain
        // action string.
        if (timerViewModel.isCountdownSupported()) {
            DesiredStatesBean states = new DesiredStatesBean();
            fillDeviceFlags(states);
            if (timerViewModel.supportsFanControl) {
                // Any of "on", "speed" or "sleep" keeps the fan powered, and only "sleep" sets
                // sleep mode.
                boolean isOn = "on".equals(action);
                boolean isSpeed = "speed".equals(action);
                boolean isSleep = "sleep".equals(action);
                states.setFanSleepModeOn(isSleep);
                states.setOn(isOn || isSpeed || isSleep);
                if (isSpeed) {
                    states.setFanSpeedLevel(fanSpeedView.getLevel());
                }
            } else if (isTrvDevice) {
                // For a TRV, "on" means heating to the chosen temperature with frost protection
                // off. Any other action turns frost protection on and sends no temperature.
                boolean isOn = "on".equals(action);
                states.setFrostProtectionOn(!isOn);
                if (isOn) {
                    states.setTargetTemp(temperatureLayout.getTemperature());
                    states.setTempUnit(temperatureLayout.getTemperatureUnit().getValue());
                }
            } else {
                states.setOn("on".equals(action));
                if (timerViewModel.isVeldeRix) {
                    states.setLightingEffectData(desiredStates.getLightingEffectData());
                    states.setHue(desiredStates.getHue());
                    states.setSaturation(desiredStates.getSaturation());
                    states.setBrightness(desiredStates.getBrightness());
                    states.setColorTemp(desiredStates.getColorTemp());
                    states.setAuto(desiredStates.isAuto());
                    states.setAutoMode(desiredStates.getAutoMode());
                } else if (timerViewModel.supportsColor) {
                    states.setBrightness(desiredStates.getBrightness());
                    states.setColorTemp(desiredStates.getColorTemp());
                    states.setSaturation(desiredStates.getSaturation());
                    states.setHue(desiredStates.getHue());
                    states.setAuto(desiredStates.isAuto());
                    states.setAutoMode(desiredStates.getAutoMode());
                } else if (timerViewModel.supportsBrightness) {
                    // The brightness is read from whichever view is shown for this device.
                    if (timerViewModel.isProtocolSwitch()) {
                        // Whichever of the two brightness views updateBrightnessVisibility made
                        // visible is the one read here.
                        states.setBrightness(brightnessKasaView.getBrightness());
                    } else {
                        states.setBrightness(brightnessView.getBrightness());
                    }
                }
            }
            // The states are stored twice, as a map and as the bean, and applyCountdownRule reads
            // the bean form back.
            countdownRule.setDesiredStates(states.toMap());
            countdownRule.setFormatDesiredStates(states);
        } else {
            countdownRule.setAction(action);
        }
        countdownRule.setId(null);
        countdownRule.setDelay(delaySeconds);
        countdownRule.setRemain(delaySeconds);
        countdownRule.setEnable(true);
        return countdownRule;
    }

    private void refreshAction(String action) {
        updateActionViews(action);
    }

    private void setTurnRadiosEnabled(boolean enabled) {
        turnOnRadio.setEnabled(enabled);
        turnOffRadio.setEnabled(enabled);
    }

    /**
     * Builds "HH : MM : SS", padding each part under 10 with a zero. For 3725 seconds: hour 1
     * gives "01", minutes 62 mod 60 = 2 gives "02", seconds 5 gives "05", so the result is "01 :
     * 02 : 05". Hours are not wrapped at 24, so 90000 gives "25 : 00 : 00".
     */
    private String formatRemainTime(int seconds) {
        StringBuilder sb = new StringBuilder();
        int hour = seconds / 3600;
        if (hour < 10) {
            sb.append('0');
        }
        sb.append(hour).append(" : ");
        int min = (seconds / 60) % 60;
        if (min < 10) {
            sb.append('0');
        }
        sb.append(min).append(" : ");
        int sec = seconds % 60;
        if (sec < 10) {
            sb.append('0');
        }
        sb.append(sec);
        return sb.toString();
    }

    private String getStatusText(boolean isOn) {
        if (isTrvDevice) {
            // For a TRV in the on state, the text already in deviceStatusText is reused;
            // applyCountdownRule fills it with the target temperature.
            return isOn ? deviceStatusText.getText().toString() : getString(R.string.smart_action_device_turn_off);
        }
        if (timerViewModel.supportsFanControl) {
            // On fans, the speed and sleep texts take precedence over the on/off text. The speed
            // text uses fanSpeedLevel from the applied rule.
            if (action.equals("speed")) {
                return getString(R.string.timer_speed_certain_level_text, fanSpeedLevel);
            }
            if (action.equals("sleep")) {
                return getString(R.string.timer_sleep_mode_text);
            }
        }
        return isOn ? getString(R.string.smart_action_device_turn_on) : getString(R.string.smart_action_device_turn_off);
    }

    /**
     * Only the first matching capability applies: colour or isVeldeRix, then brightness, then TRV,
     * then fan. Views that the chosen branch does not name keep their current visibility.
     */
    private void updateBrightnessVisibility() {
        if (timerViewModel.isVeldeRix || timerViewModel.supportsColor) {
            lightSettingsItem.setVisibility(View.VISIBLE);
        } else if (timerViewModel.supportsBrightness) {
            if (timerViewModel.isProtocolSwitch()) {
                brightnessKasaView.setVisibility(View.VISIBLE);
                brightnessView.setVisibility(View.GONE);
            } else {
                brightnessKasaView.setVisibility(View.GONE);
                brightnessView.setVisibility(View.VISIBLE);
            }
        } else if (isTrvDevice) {
            temperatureLayout.setVisibility(View.VISIBLE);
        } else if (timerViewModel.supportsFanControl) {
            speedLevelRadio.setVisibility(View.VISIBLE);
            sleepModeRadio.setVisibility(View.VISIBLE);
            speedDivider.setVisibility(View.VISIBLE);
            sleepDivider.setVisibility(View.VISIBLE);
        }
    }

    /** Checks the corresponding radio for the given action and refreshes the desired display panel. */
    private void checkActionRadio(String action) {
        if ("on".equals(action)) {
            turnRadioGroup.check(R.id.turn_on_rb);
        } else if ("speed".equals(action)) {
            turnRadioGroup.check(R.id.speed_level_rb);
        } else if ("sleep".equals(action)) {
            turnRadioGroup.check(R.id.sleep_mode_rb);
        } else {
            turnRadioGroup.check(R.id.turn_off_rb);
        }
        updateActionViews(action);
    }

    /**
     * Must run after timerViewModel and isTrvDevice are set, since updateBrightnessVisibility and
     * updateTrvTexts read them.
     */
    private void initViews() {
        setToolbarTitle(getString(R.string.plug_timer));

        activeLayout = findViewById(R.id.layout_timer_active);
        remainTimeText = findViewById(R.id.tv_remain_time);
        countdownRing = findViewById(R.id.countdown_ring_view);
        countdownLayout = findViewById(R.id.ll_countdown);

        timeSelectView = findViewById(R.id.inner_time_select_view);
        // The picker works in minutes, so the default 300 seconds shows as 5.
        timeSelectView.updateMinuteOfDay(delaySeconds / 60);
        timeSelectView.setOnTimePickerChangeListener(this);

        turnRadioGroup = findViewById(R.id.rg_turn_radio);
        // Maps the checked radio to an action. Any other id, including -1 when the group is
        // cleared, becomes "off".
        turnRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            boolean isOn = checkedId == R.id.turn_on_rb;
            boolean isSpeed = checkedId == R.id.speed_level_rb;
            boolean isSleep = checkedId == R.id.sleep_mode_rb;
            if (isOn) {
                action = "on";
            } else if (isSpeed) {
                action = "speed";
            } else if (isSleep) {
                action = "sleep";
            } else {
                action = "off";
            }
            refreshAction(action);
        });
        turnOnRadio = findViewById(R.id.turn_on_rb);
        turnOffRadio = findViewById(R.id.turn_off_rb);
        speedLevelRadio = findViewById(R.id.speed_level_rb);
        sleepModeRadio = findViewById(R.id.sleep_mode_rb);
        brightnessView = findViewById(R.id.brightness_setting_view);
        brightnessKasaView = findViewById(R.id.brightness_setting_kasa_view);
        dividerRadioOn = findViewById(R.id.divider_rb_on);
        backgroundColor = ContextCompat.getColor(this, R.color.white);
        desireLayout = findViewById(R.id.fl_desire);
        temperatureLayout = findViewById(R.id.temperature_seekbar_layout);
        temperatureLayout.setHeaderTextViewVisible(false);
        turnTextLayout = findViewById(R.id.rg_turn_tx);
        deviceStatusText = findViewById(R.id.device_status_tv);
        targetStatusText = findViewById(R.id.target_status_tv);
        presetIcon = findViewById(R.id.icon_preset);
        startButton = findViewById(R.id.btn_start);
        startButton.setOnClickListener(this);
        // A zero delay cannot be started.
        startButton.setEnabled(delaySeconds != 0);
        stopButton = findViewById(R.id.btn_stop);
        stopButton.setOnClickListener(this);

        lightSettingsItem = findViewById(R.id.item_light_settings);
        lightSettingsItem.setOnClickListener(this);
        fanSpeedView = findViewById(R.id.fan_speed_level_view);
        fanSpeedView.setOnItemCheckChangeListener(this);
        speedDivider = findViewById(R.id.divider_speed);
        sleepDivider = findViewById(R.id.divider_sleep);
        updateBrightnessVisibility();
        updateTrvTexts();

        // The descriptions are given as method references, so they are computed when accessibility
        // reads them and reflect the current texts.
        AccessibilityUtilsKt.defaultDelegate(turnTextLayout).description(this::getStatusDescription);
        AccessibilityUtilsKt.defaultDelegate(countdownLayout).description(this::getPresetDescription);
    }

    private void updateTrvTexts() {
        if (isTrvDevice) {
            // On a TRV, the on and off radios are relabelled as set-temperature and turn-off.
            turnOnRadio.setText(R.string.smart_action_set_temperature_to);
            turnOffRadio.setText(R.string.smart_action_device_turn_off);
        }
    }

    private String getStatusDescription() {
        String statusText = deviceStatusText.getText().toString();
        // The brightness part is an empty string whenever the target text is hidden, so only the
        // status is spoken.
        String brightnessText = targetStatusText.getVisibility() == View.VISIBLE
                ? getString(R.string.talkback_brightness_value, targetStatusText.getText().toString()) : "";
        return AccessibilityUtilsKt.joinStrings(statusText, brightnessText);
    }

    private String getPresetDescription() {
        // Uses remainSeconds as the last tick left it.
        return ScheduleTimeFormat.formatDurationWithSeconds(this, remainSeconds);
    }

    private void updateStatusViews(boolean isOn) {
        // The target text and preset icon appear only in the on state, on brightness devices that
        // are neither in colour mode nor isVeldeRix.
        boolean showTarget = !isColorTempMode && !timerViewModel.isVeldeRix
                && timerViewModel.supportsBrightness;
        targetStatusText.setVisibility(isOn && showTarget ? View.VISIBLE : View.GONE);
        presetIcon.setVisibility(isOn && showTarget ? View.VISIBLE : View.GONE);
        deviceStatusText.setText(getStatusText(isOn));
    }

    /** INACTIVE shows the editing views and hides the countdown card, ACTIVE does the opposite. */
    private void applyActiveState(int state) {
        // isOn comes from the current action, so callers set the action before switching state.
        boolean editing = state == INACTIVE;
        boolean isOn = "on".equals(action);

        activeLayout.setVisibility(editing ? View.GONE : View.VISIBLE);
        timeSelectView.setVisibility(editing ? View.VISIBLE : View.INVISIBLE);
        startButton.setVisibility(editing ? View.VISIBLE : View.INVISIBLE);
        setRadioVisibility(editing);
        turnTextLayout.setVisibility(editing ? View.GONE : View.VISIBLE);
        stopButton.setVisibility(editing ? View.INVISIBLE : View.VISIBLE);
        turnRadioGroup.setVisibility(editing ? View.VISIBLE : View.GONE);
        dividerRadioOn.setVisibility(editing ? View.VISIBLE : View.GONE);
        lightSettingsItem.setEnabled(editing);
        // In ACTIVE the desire panel stays only for colour or isVeldeRix devices, and in both
        // states only when the action is "on".
        boolean showDesire = editing || isColorTempMode || timerViewModel.isVeldeRix;
        desireLayout.setVisibility(showDesire && isOn ? View.VISIBLE : View.GONE);

        if (editing) {
            // Returning to editing syncs the picker back to delaySeconds, while the active state
            // fills the status texts instead.
            timeSelectView.updateMinuteOfDay(delaySeconds / 60);
        } else {
            updateStatusViews(isOn);
        }
    }

    /**
     * Does nothing for a null bean. Otherwise it copies the TRV and fan flags into the bean's
     * public fields.
     */
    private void fillDeviceFlags(DesiredStatesBean states) {
        if (states == null) {
            return;
        }
        states.isTRV = isTrvDevice;
        states.isFan = timerViewModel.supportsFanControl;
    }

    /**
     * The first tick runs immediately, with a delay of 0, then once per second. Any earlier Timer
     * stored in the field is cancelled before being replaced.
     */
    private void startTicking() {
        // Clears any running timer first, so no two tick tasks ever run at once.
        cancelTimers();
        timer = new Timer();
        tickTask = new RemainingTimeTask();
        timer.schedule(tickTask, 0, 1000);
    }

    /**
     * Each field is null-checked and then nulled, so a second call does nothing.
     */
    private void cancelTimers() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (tickTask != null) {
            tickTask.cancel();
            tickTask = null;
        }
    }

    private void observeViewModel() {
        // Request status codes drive the start button's spinner and the messages.
        timerViewModel.getResultLiveData().observe(this, this::handleStatus);
        timerViewModel.getCountdownRuleLiveData().observe(this, rule -> {
            // A rule is skipped when it is missing, has an empty id, or is disabled while
            // ruleSaved is still false. Before any rule has been applied, a disabled rule resets
            // the page. Once ruleSaved is true, the same disabled rule goes through
            // applyCountdownRule and shows its delay and action in the editing state.
            if (rule == null || TextUtils.isEmpty(rule.getId()) || (!rule.isEnable() && !ruleSaved)) {
                // No usable rule: default to the opposite of the device's current state.
                action = !timerViewModel.isDeviceOn() ? "on" : "off";
                checkActionRadio(action);
                applyActiveState(INACTIVE);
                return;
            }
            applyCountdownRule(rule);
            ruleSaved = true;
        });
        timerViewModel.getDeviceTimerLiveData().observe(this, tplinkDeviceTimerInfos -> {
            // The plain brightness view always gets the list. The other view falls back to default
            // presets when the list is empty.
            brightnessView.setPresets(tplinkDeviceTimerInfos);
            if (!tplinkDeviceTimerInfos.isEmpty()) {
                brightnessKasaView.setPresets(tplinkDeviceTimerInfos);
            } else {
                brightnessKasaView.setDefaultPresets();
            }
        });
    }

    private void updateActionViews(String action) {
        // The desire panel appears for brightness or TRV devices only when the action is "on", and
        // the fan level picker only for "speed".
        boolean supportPreTimer = timerViewModel.supportsBrightness || isTrvDevice;
        boolean isOn = "on".equals(action);
        boolean showDesire = supportPreTimer && isOn;
        boolean showLightSettings = (timerViewModel.isVeldeRix
                || timerViewModel.supportsColor) && isOn;

        lightSettingsItem.setVisibility(showLightSettings ? View.VISIBLE : View.GONE);
        desireLayout.setVisibility(showDesire ? View.VISIBLE : View.GONE);
        turnOnRadio.setBackgroundColor(backgroundColor);
        turnOffRadio.setBackgroundColor(backgroundColor);
        fanSpeedView.setVisibility("speed".equals(action)
                ? View.VISIBLE : View.GONE);
    }

    private void setRadioVisibility(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        turnOnRadio.setVisibility(visibility);
        turnOffRadio.setVisibility(visibility);
    }

    private void handleStatus(Integer status) {
        if (status == null) {
            return;
        }
        // Status 1 shows the spinner and locks the on and off radios. Every other status unlocks
        // them. Then -1 shows a retry dialog, and 10000 shows a toast with the timer message from
        // CreateEditEventListener.
        if (status == 1) {
            startButton.startRefresh();
            setTurnRadiosEnabled(false);
        } else {
            startButton.stopRefresh();
            setTurnRadiosEnabled(true);
            if (status == -1) {
                DialogUtils.showTipMessage(this, getString(R.string.operation_failed_try_again));
            } else if (status == 10000) {
                DialogUtils.showToastMessage(this, CreateEditEventListener.getMessage(EnumToolType.TIMER));
            }
        }
    }

    /**
     * Loads a rule into the page. First the action is derived from the on flag or the rule's
     * action string, then it is refined per device type. Finally the page either starts counting
     * or returns to editing.
     */
    private void applyCountdownRule(CountdownRuleBean rule) {
        this.countdownRule = rule;
        delaySeconds = rule.getDelay();
        timeSelectView.updateMinuteOfDay(delaySeconds / 60);
        startButton.setEnabled(delaySeconds != 0);
        DesiredStatesBean states = rule.getFormatDesiredStates();

        if (timerViewModel.isCountdownSupported()) {
            action = states != null && states.isOn()
                    ? "on" : "off";
        } else {
            action = "on".equals(rule.getAction())
                    ? "on" : "off";
        }

        if (states != null) {
            if (timerViewModel.supportsFanControl) {
                // A level of 2 gives action "speed" and fanSpeedLevel 2. Level 0 with sleep mode
                // on gives "sleep", and level 0 with sleep off falls back to on/off.
                boolean hasLevel = states.getFanSpeedLevel() != 0;
                boolean isSleepMode = states.isFanSleepModeOn();
                if (hasLevel) {
                    fanSpeedView.setLevel(states.getFanSpeedLevel());
                }
                boolean isLevelOff = !hasLevel && !isSleepMode;
                if (isLevelOff) {
                    action = states.isOn() ? "on" : "off";
                } else {
                    if (hasLevel) {
                        action = "speed";
                        fanSpeedLevel = states.getFanSpeedLevel();
                    } else if (isSleepMode) {
                        action = "sleep";
                    } else {
                        action = "off";
                    }
                }
            } else if (isTrvDevice) {
                // On a TRV, frost protection off means "on". The temperature controls are loaded
                // only in that case, but the status text always shows the target.
                boolean isOn = !states.isFrostProtectionOn();
                action = isOn ? "on" : "off";
                String temperatureText = TrvUtils.formatIntTemperature(states.getTargetTemp(), states.getTempUnit());
                deviceStatusText.setText(getString(R.string.smart_action_set_temperature_to_temp, temperatureText));
                if (!states.isFrostProtectionOn()) {
                    temperatureLayout.setTemperature(states.getTargetTemp());
                    temperatureLayout.setTemperatureUnit(EnumTemperatureUnit.fromString(states.getTempUnit()));
                }
            } else {
                // A rule that turns the light off shows 50 as its brightness. A brightness of 80
                // shows "80%" and tints the preset icon with the colour for 80.
                int brightness = states.isOn() ? states.getBrightness() : 50;
                brightnessView.setBrightness(brightness);
                brightnessKasaView.setBrightness(brightness);
                targetStatusText.setText(String.format("%s%%", brightness));
                presetIcon.setColorFilter(GroupLightPresets.brightnessToColor(brightness));
            }
        }
        checkActionRadio(action);
        // Counting starts only when the rule is enabled and the view model reports the feature
        // enabled.
        if (rule.isEnable() && timerViewModel.isFeatureEnabled()) {
            applyActiveState(ACTIVE);
            // Remaining seconds are derived from the countdown's end time.
            expireTime = timerViewModel.getCurrentStatus() - 1;
            // If getCurrentStatus returns 1,000,300 and the current second is 1,000,000, then
            // expireTime is 1,000,299 and remainSeconds is 299.
            int current = (int) (System.currentTimeMillis() / 1000L);
            remainSeconds = (int) (expireTime - current);
            // The ring takes milliseconds, so 299 seconds left of a 300-second delay gives 299000
            // of 300000.
            countdownRing.startCountdown(remainSeconds * 1000L, delaySeconds * 1000L);
            startTicking();
        } else {
            applyActiveState(INACTIVE);
        }
    }

    @Override
    public void onTimeChanged() {
        // The picker reports minutes, so 90 minutes becomes 5400 seconds.
        delaySeconds = timeSelectView.getMinutesOfDay() * 60;
        startButton.setEnabled(delaySeconds != 0);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_start) {
            // buildCountdownRule assigns countdownRule, so the analytics call reports the rule
            // just saved.
            timerViewModel.saveCountdownRule(buildCountdownRule());
            TimerAnalytics.trackStart(deviceId, countdownRule);
        } else if (id == R.id.btn_stop) {
            // countdownRule is only assigned once a rule has been applied or built. Before that,
            // stop does nothing.
            if (countdownRule == null) {
                return;
            }
            // The rule is marked disabled before the delete request, so the local copy no longer
            // counts as enabled.
            countdownRule.setEnable(false);
            timerViewModel.deleteCountdownRule(countdownRule);
            TimerAnalytics.trackStop(deviceId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the view model exists before initViews reads its flags. The first
        // state comes from isFeatureEnabled before any rule arrives, and the observers are
        // registered before refreshRules asks for rules.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_kasa_style);
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("device_id_md5");
        }
        timerViewModel = ViewModelProviders.of(this, new IoTViewModelFactory(this, deviceId))
                .get(TimerViewModel.class);
        isColorTempMode = timerViewModel.supportsColor;
        isTrvDevice = timerViewModel.supportsTempControl && timerViewModel.supportsFrostProtection;
        initViews();
        applyActiveState(timerViewModel.isFeatureEnabled() ? ACTIVE : INACTIVE);
        observeViewModel();
        timerViewModel.refreshRules();
        TimerAnalytics.trackOpen();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer and the ring so no tick updates views after the activity is gone.
        cancelTimers();
        countdownRing.stopCountdown();
        super.onDestroy();
    }

    @Override
    public void onLocationReady() {
    }

    @Override
    public void onLevelChanged(int level) {
    }

    /**
     * Runs on the Timer's background thread and posts its work to the UI thread, because it
     * touches views and fields that the UI code also uses. With expireTime 1000, the current
     * second 1000 shows "00 : 00 : 00", and second 1001 gives -1, which disables the rule, stops
     * the timer and returns to editing.
     */
    class RemainingTimeTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(() -> {
                int current = (int) (System.currentTimeMillis() / 1000L);
                remainSeconds = (int) (expireTime - current);
                if (remainSeconds < 0) {
                    countdownRule.setEnable(false);
                    cancelTimers();
                    applyActiveState(INACTIVE);
                } else {
                    remainTimeText.setText(formatRemainTime(remainSeconds));
                }
            });
        }
    }
}
