/*
 * Exposes a bottom picker layout's number picker and its cancel and done text views as final
 * fields. The subclass passes them in from its binding array, and this class declares no binding
 * variables.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.NumberPickerView;

public abstract class FragmentBottomScrollPickerBinding extends ViewDataBinding {

  public final NumberPickerView pickerView;

  public final TextView tvCancel;

  public final TextView tvDone;

  protected FragmentBottomScrollPickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NumberPickerView pickerView, TextView tvCancel, TextView tvDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pickerView = pickerView;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
  }
}
