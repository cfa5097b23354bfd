/*
 * Holds typed references to the alarm-duration layout's picker container, hour and minute pickers
 * and duration list, assigned once by a subclass through the constructor; it binds no values
 * itself.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.libbaseui.base.widget.NumberPickerView;

public abstract class FragmentAlarmDurationBinding extends ViewDataBinding {
  public final LinearLayout llTimePicker;

  public final NumberPickerView hourPicker;

  public final NumberPickerView minutePicker;

  public final RecyclerView durationList;

  protected FragmentAlarmDurationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llTimePicker, NumberPickerView hourPicker,
      NumberPickerView minutePicker, RecyclerView durationList) {
    // _localFieldCount tells ViewDataBinding how many observable slots to reserve.
    super(_bindingComponent, _root, _localFieldCount);
    this.llTimePicker = llTimePicker;
    this.hourPicker = hourPicker;
    this.minutePicker = minutePicker;
    this.durationList = durationList;
  }
}
