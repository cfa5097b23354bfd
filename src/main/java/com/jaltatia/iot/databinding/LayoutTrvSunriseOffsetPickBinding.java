/*
 * Abstract binding for a picker layout that exposes the hour and minute NumberPickerView widgets
 * as public final fields, assigned once by a subclass constructor, and holds no variables.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.NumberPickerView;

public abstract class LayoutTrvSunriseOffsetPickBinding extends ViewDataBinding {
  public final NumberPickerView hourPicker;

  public final NumberPickerView minutePicker;

  protected LayoutTrvSunriseOffsetPickBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NumberPickerView hourPicker, NumberPickerView minutePicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hourPicker = hourPicker;
    this.minutePicker = minutePicker;
  }
}
