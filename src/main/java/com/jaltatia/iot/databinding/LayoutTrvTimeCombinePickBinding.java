package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.NumberPickerView;

/**
 * Binding exposing the three pickers used to choose a time of day: hour, minute and AM/PM.
 */
public abstract class LayoutTrvTimeCombinePickBinding extends ViewDataBinding {
  public final NumberPickerView hourPicker;

  public final NumberPickerView minPicker;

  public final NumberPickerView amPmPicker;

  /**
   * _localFieldCount is the number of observed fields handed to ViewDataBinding.
   */
  protected LayoutTrvTimeCombinePickBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NumberPickerView hourPicker, NumberPickerView minPicker, NumberPickerView amPmPicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hourPicker = hourPicker;
    this.minPicker = minPicker;
    this.amPmPicker = amPmPicker;
  }
}
