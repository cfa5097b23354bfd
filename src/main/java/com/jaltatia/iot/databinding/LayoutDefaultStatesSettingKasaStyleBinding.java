/*
 * Declares the binding for a second variant of the default-state setting: a RadioGroup holding the
 * custom and last-state TPRadioButtons, exposed as public final fields set once in the
 * constructor. Unlike the other default-state binding, it has no hint text and no bindable
 * variables.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton;

public abstract class LayoutDefaultStatesSettingKasaStyleBinding extends ViewDataBinding {
  @NonNull
  public final TPRadioButton rbStateCustom;

  @NonNull
  public final TPRadioButton rbStateLast;

  @NonNull
  public final RadioGroup rgDefaultStates;

  protected LayoutDefaultStatesSettingKasaStyleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TPRadioButton rbStateCustom, TPRadioButton rbStateLast,
      RadioGroup rgDefaultStates) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbStateCustom = rbStateCustom;
    this.rbStateLast = rbStateLast;
    this.rgDefaultStates = rgDefaultStates;
  }
}
