/*
 * Holds typed references to the re-power settings views: one title TextView, one RadioGroup and
 * four TPRadioButton choices. The generated subclass finds these views and passes them up through
 * the protected constructor. The constructor stores each one in a final field, so callers read the
 * views directly instead of calling findViewById. With no variables declared, nothing here changes
 * after construction.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton;

/**
 * The re-power options (always on, always off, last state, toggle state) under their title, in the classic style.
 */
public abstract class LayoutRePowerSettingKasaStyleBinding extends ViewDataBinding {
  @NonNull
  public final TPRadioButton rbRePowerStateAlwaysOff;

  @NonNull
  public final TPRadioButton rbRePowerStateAlwaysOn;

  @NonNull
  public final TPRadioButton rbRePowerStateLastState;

  @NonNull
  public final TPRadioButton rbRePowerStateToggleState;

  @NonNull
  public final RadioGroup rgRePowerState;

  @NonNull
  public final TextView tvRePowerTitle;

  /**
   * Parameter order matters here. The four radio buttons share one type, so a subclass that swaps
   * two arguments still compiles but wires the wrong choice to a field.
   */
  protected LayoutRePowerSettingKasaStyleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TPRadioButton rbRePowerStateAlwaysOff, TPRadioButton rbRePowerStateAlwaysOn,
      TPRadioButton rbRePowerStateLastState, TPRadioButton rbRePowerStateToggleState,
      RadioGroup rgRePowerState, TextView tvRePowerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbRePowerStateAlwaysOff = rbRePowerStateAlwaysOff;
    this.rbRePowerStateAlwaysOn = rbRePowerStateAlwaysOn;
    this.rbRePowerStateLastState = rbRePowerStateLastState;
    this.rbRePowerStateToggleState = rbRePowerStateToggleState;
    this.rgRePowerState = rgRePowerState;
    this.tvRePowerTitle = tvRePowerTitle;
  }
}
