/*
 * Abstract binding for the hour-and-minute picker layout, holding two NumberPickerView references
 * and three plain views. The inflate helpers create the layout through
 * ViewDataBinding.inflateInternal with the layout id and cast the result to this type. The shorter
 * overload only fills in the default DataBindingComponent.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.NumberPickerView;

public abstract class LayoutHourMinuteTimePickerViewBinding extends ViewDataBinding {
  @NonNull
  public final NumberPickerView hourPicker;

  @NonNull
  public final NumberPickerView minutePicker;

  @NonNull
  public final View viewDividerBottom;

  @NonNull
  public final View viewDividerTop;

  @NonNull
  public final View viewSelectionMask;

  /**
   * Each field is assigned once here from the views the concrete subclass finds, so the references
   * never change afterwards.
   */
  protected LayoutHourMinuteTimePickerViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NumberPickerView hourPicker, NumberPickerView minutePicker,
      View viewDividerBottom, View viewDividerTop, View viewSelectionMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hourPicker = hourPicker;
    this.minutePicker = minutePicker;
    this.viewDividerBottom = viewDividerBottom;
    this.viewDividerTop = viewDividerTop;
    this.viewSelectionMask = viewSelectionMask;
  }

  @NonNull
  public static LayoutHourMinuteTimePickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default DataBindingComponent from DataBindingUtil, for callers that do not supply
    // their own component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHourMinuteTimePickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // attachToParent is passed through unchanged; when it is false, parent only supplies layout
    // parameters and the caller adds the root view itself.
    return (LayoutHourMinuteTimePickerViewBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.layout_hour_minute_time_picker_view, parent, attachToParent, bindingComponent);
  }
}
