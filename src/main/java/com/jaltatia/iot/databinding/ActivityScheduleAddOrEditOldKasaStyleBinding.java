/*
 * Holds twenty-four final view references for the old-style schedule add or edit layout and
 * nothing else: no variables, setters or binding logic. Each field is assigned once in the
 * constructor from the argument of the same name, so the subclass must pass the views in the
 * declared parameter order.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.hellotp.features.device.schedule.builder.ui.timepicker.AtTimePicker;
import com.jaltatia.iot.devices.switches.widget.FanSpeedLevelView;
import com.jaltatia.iot.devices.velderix.widget.LightingEffectPresetStatusView;
import com.jaltatia.iot.widget.trv.TemperatureSeekBarLayout;
import com.jaltatia.libbaseui.base.widget.BulbBrightnessView;
import com.jaltatia.libbaseui.base.widget.BulbBrightnessView2;
import com.jaltatia.libbaseui.base.widget.WeekdayPickerView;

/**
 * Binding of the activity_schedule_add_or_edit_old_kasa_style layout: the views its Impl finds by id.
 */
public abstract class ActivityScheduleAddOrEditOldKasaStyleBinding extends ViewDataBinding {

    /**
     * Both brightness views are held, and they are of different types: BulbBrightnessView2 and
     * BulbBrightnessView.
     */
    public final BulbBrightnessView2 brightnessSettingKasaView;
    public final BulbBrightnessView brightnessSettingView;
    public final AppCompatButton btnDelete;
    /**
     * These dividers are typed as plain View, so only View methods such as setVisibility are
     * available on them without a cast.
     */
    public final View dividerRbOffAbove;
    public final View dividerSleep;
    public final View dividerSpeed;
    /**
     * The fan speed level view is kept without any bound speed.
     */
    public final FanSpeedLevelView fanSpeedLevelView;
    /**
     * Kept as a FrameLayout container; the binding adds nothing to it.
     */
    public final FrameLayout flDesire;
    public final LinearLayout itemLightSettings;
    /**
     * Held alongside btnDelete and viewDeleteCover; the binding never changes its visibility.
     */
    public final ImageView ivDeleteLoading;
    public final LightingEffectPresetStatusView lightingEffectPresetView;
    /**
     * The radio group and the four RadioButton fields are separate references; the binding neither
     * links them nor reads which button is checked.
     */
    public final RadioGroup rgTurnRadio;
    public final ImageView rightArrow;
    public final TextView selectedTimeDisplay;
    public final TextView selectedTimeOptionDisplay;
    public final RadioButton sleepModeRb;
    public final RadioButton speedLevelRb;
    /**
     * The temperature slider layout is stored with no range set here.
     */
    public final TemperatureSeekBarLayout temperatureSeekbarLayout;
    /**
     * A time picker type from the schedule builder package; no time value is bound to it.
     */
    public final AtTimePicker timePickerPanel;
    public final RadioButton turnOffRb;
    public final RadioButton turnOnRb;
    public final TextView tvLightSettingsTitle;
    public final View viewDeleteCover;
    /**
     * This class neither reads nor writes any days on the weekday view.
     */
    public final WeekdayPickerView weekdayPickerView;

    /**
     * There are no null checks: each argument, null or not, is stored as given.
     */
    protected ActivityScheduleAddOrEditOldKasaStyleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BulbBrightnessView2 brightnessSettingKasaView
        , BulbBrightnessView brightnessSettingView
        , AppCompatButton btnDelete
        , View dividerRbOffAbove
        , View dividerSleep
        , View dividerSpeed
        , FanSpeedLevelView fanSpeedLevelView
        , FrameLayout flDesire
        , LinearLayout itemLightSettings
        , ImageView ivDeleteLoading
        , LightingEffectPresetStatusView lightingEffectPresetView
        , RadioGroup rgTurnRadio
        , ImageView rightArrow
        , TextView selectedTimeDisplay
        , TextView selectedTimeOptionDisplay
        , RadioButton sleepModeRb
        , RadioButton speedLevelRb
        , TemperatureSeekBarLayout temperatureSeekbarLayout
        , AtTimePicker timePickerPanel
        , RadioButton turnOffRb
        , RadioButton turnOnRb
        , TextView tvLightSettingsTitle
        , View viewDeleteCover
        , WeekdayPickerView weekdayPickerView
        ) {
        // The superclass receives the root and the local field count before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.brightnessSettingKasaView = brightnessSettingKasaView;
        this.brightnessSettingView = brightnessSettingView;
        this.btnDelete = btnDelete;
        this.dividerRbOffAbove = dividerRbOffAbove;
        this.dividerSleep = dividerSleep;
        this.dividerSpeed = dividerSpeed;
        this.fanSpeedLevelView = fanSpeedLevelView;
        this.flDesire = flDesire;
        this.itemLightSettings = itemLightSettings;
        this.ivDeleteLoading = ivDeleteLoading;
        this.lightingEffectPresetView = lightingEffectPresetView;
        this.rgTurnRadio = rgTurnRadio;
        this.rightArrow = rightArrow;
        this.selectedTimeDisplay = selectedTimeDisplay;
        this.selectedTimeOptionDisplay = selectedTimeOptionDisplay;
        this.sleepModeRb = sleepModeRb;
        this.speedLevelRb = speedLevelRb;
        this.temperatureSeekbarLayout = temperatureSeekbarLayout;
        this.timePickerPanel = timePickerPanel;
        this.turnOffRb = turnOffRb;
        this.turnOnRb = turnOnRb;
        this.tvLightSettingsTitle = tvLightSettingsTitle;
        this.viewDeleteCover = viewDeleteCover;
        this.weekdayPickerView = weekdayPickerView;
    }
}
