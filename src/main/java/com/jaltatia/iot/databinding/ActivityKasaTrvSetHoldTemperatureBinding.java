/*
 * Holds the hold temperature screen's three TPRadioButton modes, their RadioGroup and the
 * NumberPickerView for the set time, which the protected constructor stores once. Instances come
 * from either inflate form or from bind over a view already inflated from
 * activity_kasa_trv_set_hold_temperature. The class declares no bindable variables, so the views
 * are changed only by code holding these fields.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.NumberPickerView;
import com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton;

/**
 * Views of the hold temperature setting: the three hold modes (until the next schedule, for a set time, until
 * resumed by hand) and the picker of the set time.
 */
public abstract class ActivityKasaTrvSetHoldTemperatureBinding extends ViewDataBinding {
  /**
   * Fields are in name order, so the picker precedes the group and its buttons, and the
   * constructor follows the same order.
   */
  @NonNull
  public final NumberPickerView holdTimePicker;

  @NonNull
  public final TPRadioButton manuallyResumeSensor;

  @NonNull
  public final TPRadioButton nextScheduleSensor;

  @NonNull
  public final RadioGroup rgSensor;

  @NonNull
  public final TPRadioButton setTimeSensor;

  /**
   * Matching is by position only, and three parameters share the TPRadioButton type, so passing
   * them in another order would swap the modes without any cast error.
   */
  protected ActivityKasaTrvSetHoldTemperatureBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      NumberPickerView holdTimePicker,
      TPRadioButton manuallyResumeSensor,
      TPRadioButton nextScheduleSensor,
      RadioGroup rgSensor,
      TPRadioButton setTimeSensor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.holdTimePicker = holdTimePicker;
    this.manuallyResumeSensor = manuallyResumeSensor;
    this.nextScheduleSensor = nextScheduleSensor;
    this.rgSensor = rgSensor;
    this.setTimeSensor = setTimeSensor;
  }

  /**
   * With attachToRoot false, root lends only layout params and the caller adds the view.
   */
  @NonNull
  public static ActivityKasaTrvSetHoldTemperatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityKasaTrvSetHoldTemperatureBinding>inflateInternal(inflater, R.layout.activity_kasa_trv_set_hold_temperature, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityKasaTrvSetHoldTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityKasaTrvSetHoldTemperatureBinding>inflateInternal(inflater, R.layout.activity_kasa_trv_set_hold_temperature, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from this layout.
   */
  public static ActivityKasaTrvSetHoldTemperatureBinding bind(@NonNull View view) {
    return (ActivityKasaTrvSetHoldTemperatureBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_kasa_trv_set_hold_temperature);
  }
}
