/*
 * Holds the time picker and the auto-off radio button of the auto-off timer setting layout as
 * final fields, set once by a subclass constructor; the layout declares no bindable variables.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.InnerTimePicker;

public abstract class FragmentAutoOffTimerSettingBinding extends ViewDataBinding {
  @NonNull
  public final InnerTimePicker innerTimeSelectView;

  @NonNull
  public final RadioButton autoOffAfterRadio;

  protected FragmentAutoOffTimerSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, InnerTimePicker innerTimeSelectView, RadioButton autoOffAfterRadio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.innerTimeSelectView = innerTimeSelectView;
    this.autoOffAfterRadio = autoOffAfterRadio;
  }
}
