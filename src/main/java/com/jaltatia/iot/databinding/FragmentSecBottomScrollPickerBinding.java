/*
 * Declares the views of a binding with a NumberPickerView and a title TextView, with no bound
 * variables.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FragmentSecBottomScrollPickerBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.jaltatia.libbaseui.base.widget.NumberPickerView numberPicker;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Stores the two views, which the generated subclass located, after the base class is set up
   * with the given observer slot count.
   */
  protected FragmentSecBottomScrollPickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.jaltatia.libbaseui.base.widget.NumberPickerView numberPicker,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.numberPicker = numberPicker;
    this.tvTitle = tvTitle;
  }
}
