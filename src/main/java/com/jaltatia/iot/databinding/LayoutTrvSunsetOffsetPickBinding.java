package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.NumberPickerView;

/**
 * Binding exposing the two pickers used to choose a sunset offset: the minutes and before or after.
 */
public abstract class LayoutTrvSunsetOffsetPickBinding extends ViewDataBinding {
  public final NumberPickerView sunsetPickerView;

  public final NumberPickerView sunsetBeforeAfterPickerView;

  /**
   * _localFieldCount is the number of observed fields handed to ViewDataBinding.
   */
  protected LayoutTrvSunsetOffsetPickBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NumberPickerView sunsetPickerView, NumberPickerView sunsetBeforeAfterPickerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sunsetPickerView = sunsetPickerView;
    this.sunsetBeforeAfterPickerView = sunsetBeforeAfterPickerView;
  }
}
