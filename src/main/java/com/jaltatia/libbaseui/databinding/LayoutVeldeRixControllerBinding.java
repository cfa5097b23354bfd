/*
 * Abstract data-binding holder for the VeldeRix controller layout, keeping a brightness text
 * switcher, a checkbox switch, a brightness controller and a color-temperature TextView as final
 * fields assigned once by the constructor; a subclass finds the views and passes them in.
 */
package com.jaltatia.libbaseui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jaltatia.libbaseui.base.widget.colorbulb.SimpleTextSwitcher;
import com.jaltatia.libbaseui.base.widget.velderix.VeldeRixBrightnessController;
import com.jaltatia.libtpcontrols.materialnormalcompat.checkbox.TPCheckboxCompat;

public abstract class LayoutVeldeRixControllerBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final SimpleTextSwitcher brightnessSwitcher;

  /**
   * Filled by the subclass from the view with id light_strip_switch, not an id matching this
   * field's name.
   */
  @NonNull
  public final TPCheckboxCompat veldeRixSwitch;

  @NonNull
  public final VeldeRixBrightnessController brightnessController;

  @NonNull
  public final TextView tvColorTempValue;

  protected LayoutVeldeRixControllerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleTextSwitcher brightnessSwitcher,
      TPCheckboxCompat veldeRixSwitch, VeldeRixBrightnessController brightnessController,
      TextView tvColorTempValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brightnessSwitcher = brightnessSwitcher;
    this.veldeRixSwitch = veldeRixSwitch;
    this.brightnessController = brightnessController;
    this.tvColorTempValue = tvColorTempValue;
  }
}
