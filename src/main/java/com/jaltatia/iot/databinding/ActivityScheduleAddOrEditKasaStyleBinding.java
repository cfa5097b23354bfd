/*
 * Holds typed references to the views of the schedule add-or-edit screen, so callers reach them
 * through fields instead of looking each one up. The abstract class only stores views. A concrete
 * subclass finds them in the inflated layout and passes them to the protected constructor by
 * position. No binding variables are declared here, and each final field is assigned once during
 * construction.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.features.device.schedule.builder.ui.timepicker.TimePickerSlidingPanelTapoStyle;
import com.jaltatia.iot.devices.velderix.widget.LightingEffectPresetStatusView;
import com.jaltatia.iot.widget.trv.TemperatureSeekBarLayout;
import com.jaltatia.libbaseui.base.widget.BulbBrightnessView;
import com.jaltatia.libbaseui.base.widget.BulbBrightnessView2;
import com.jaltatia.libbaseui.base.widget.WeekdayPickerView;

/**
 * Subclasses decide how each view is located. The base ViewDataBinding supplies the rebind
 * machinery.
 */
public abstract class ActivityScheduleAddOrEditKasaStyleBinding extends ViewDataBinding {

  public final BulbBrightnessView2 brightnessSettingKasaView;
  public final BulbBrightnessView brightnessSettingView;
  public final Button btnDelete;
  public final View dividerRbOffAbove;
  public final FrameLayout flDesire;
  public final LinearLayout itemLightSettings;
  public final ImageView ivDeleteLoading;
  public final LightingEffectPresetStatusView lightingEffectPresetView;
  public final RadioGroup rgTurnRadio;
  public final ImageView rightArrow;
  public final TextView selectedTimeDisplay;
  public final TextView selectedTimeOptionDisplay;
  public final TemperatureSeekBarLayout temperatureSeekbarLayout;
  /**
   * In the concrete subclass this panel is the one child view found by its binding tag rather than
   * by its id.
   */
  public final TimePickerSlidingPanelTapoStyle timePickerPanel;
  public final RadioButton turnOffRb;
  public final RadioButton turnOnRb;
  public final TextView tvLightSettingsTitle;
  public final View viewDeleteCover;
  public final WeekdayPickerView weekdayPickerView;

  /**
   * Parameter order is a contract with the subclass, which passes views positionally from its
   * bindings array. Swapping two parameters of the same type, such as the two RadioButtons or the
   * three TextViews, would still compile but would put the wrong view in each field.
   */
  protected ActivityScheduleAddOrEditKasaStyleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BulbBrightnessView2 brightnessSettingKasaView,
      BulbBrightnessView brightnessSettingView, Button btnDelete, View dividerRbOffAbove,
      FrameLayout flDesire, LinearLayout itemLightSettings, ImageView ivDeleteLoading,
      LightingEffectPresetStatusView lightingEffectPresetView, RadioGroup rgTurnRadio,
      ImageView rightArrow, TextView selectedTimeDisplay, TextView selectedTimeOptionDisplay,
      TemperatureSeekBarLayout temperatureSeekbarLayout, TimePickerSlidingPanelTapoStyle timePickerPanel,
      RadioButton turnOffRb, RadioButton turnOnRb, TextView tvLightSettingsTitle,
      View viewDeleteCover, WeekdayPickerView weekdayPickerView) {
    // The base class keeps the binding component, the root view and the number of observable
    // slots. The subclass passes 0 for that count, so no observables are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.brightnessSettingKasaView = brightnessSettingKasaView;
    this.brightnessSettingView = brightnessSettingView;
    this.btnDelete = btnDelete;
    this.dividerRbOffAbove = dividerRbOffAbove;
    this.flDesire = flDesire;
    this.itemLightSettings = itemLightSettings;
    this.ivDeleteLoading = ivDeleteLoading;
    this.lightingEffectPresetView = lightingEffectPresetView;
    this.rgTurnRadio = rgTurnRadio;
    this.rightArrow = rightArrow;
    this.selectedTimeDisplay = selectedTimeDisplay;
    this.selectedTimeOptionDisplay = selectedTimeOptionDisplay;
    this.temperatureSeekbarLayout = temperatureSeekbarLayout;
    this.timePickerPanel = timePickerPanel;
    this.turnOffRb = turnOffRb;
    this.turnOnRb = turnOnRb;
    this.tvLightSettingsTitle = tvLightSettingsTitle;
    this.viewDeleteCover = viewDeleteCover;
    this.weekdayPickerView = weekdayPickerView;
  }
}
