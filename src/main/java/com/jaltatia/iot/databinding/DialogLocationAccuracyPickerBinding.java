/*
 * Holds typed references to the two bound views of the location accuracy picker dialog, a
 * NumberPickerView and a confirm TextView. DialogLocationAccuracyPickerBindingImpl passes them in
 * from its mapped view array and does the binding work.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.NumberPickerView;

public abstract class DialogLocationAccuracyPickerBinding extends ViewDataBinding {

  public final NumberPickerView accuracyPicker;

  public final TextView confirmText;

  protected DialogLocationAccuracyPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NumberPickerView accuracyPicker, TextView confirmText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accuracyPicker = accuracyPicker;
    this.confirmText = confirmText;
  }
}
