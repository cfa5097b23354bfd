package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.libbaseui.base.widget.NumberPickerView;

/**
 * View holder for the legacy-protocol hub's alarm duration layout: the list of durations and, under it, the
 * custom duration's minute and second pickers.
 */
public abstract class FragmentKasaAlarmDurationBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final LinearLayout llTimePicker;

  public final NumberPickerView minutePicker;

  public final NumberPickerView secondPicker;

  protected FragmentKasaAlarmDurationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, LinearLayout llTimePicker,
      NumberPickerView minutePicker, NumberPickerView secondPicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.llTimePicker = llTimePicker;
    this.minutePicker = minutePicker;
    this.secondPicker = secondPicker;
  }
}
