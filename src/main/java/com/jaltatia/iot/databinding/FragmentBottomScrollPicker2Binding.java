/*
 * Holds typed, final references to a bottom picker layout's number picker and its cancel and done
 * text views, so callers reach them without id lookups. The Impl subclass supplies each view from
 * its bindings array.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.NumberPickerView;

public abstract class FragmentBottomScrollPicker2Binding extends ViewDataBinding {

  public final NumberPickerView pickerView;

  public final TextView tvCancel;

  public final TextView tvDone;

  protected FragmentBottomScrollPicker2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, NumberPickerView pickerView, TextView tvCancel, TextView tvDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pickerView = pickerView;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
  }
}
