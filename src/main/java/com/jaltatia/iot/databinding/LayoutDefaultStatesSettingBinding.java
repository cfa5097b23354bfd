/*
 * Declares the binding for a default-state setting: a RadioGroup with two TPRadioButton choices
 * (custom and last state) and a hint text view. All four are public final fields set once by the
 * constructor from views the subclass resolves, and there are no bindable variables.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton;

public abstract class LayoutDefaultStatesSettingBinding extends ViewDataBinding {
  @NonNull
  public final TPRadioButton rbStateCustom;

  @NonNull
  public final TPRadioButton rbStateLast;

  @NonNull
  public final RadioGroup rgDefaultStates;

  @NonNull
  public final TextView tvDefaultStatesHint;

  protected LayoutDefaultStatesSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TPRadioButton rbStateCustom, TPRadioButton rbStateLast,
      RadioGroup rgDefaultStates, TextView tvDefaultStatesHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbStateCustom = rbStateCustom;
    this.rbStateLast = rbStateLast;
    this.rgDefaultStates = rgDefaultStates;
    this.tvDefaultStatesHint = tvDefaultStatesHint;
  }
}
