/*
 * Exposes three views of the brightness controller layout as final fields: a SimpleTextSwitcher, a
 * BrightnessControllerView and a TPCheckboxCompat on/off box. Instances come from inflating
 * layout_brightness_controller, with or without a parent, or from binding an existing root; each
 * path uses ViewDataBinding with the default component, and the concrete binding finds the views
 * and hands them to the constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.iot.devices.wifiswitch.widget.BrightnessControllerView;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.colorbulb.SimpleTextSwitcher;
import com.jaltatia.libtpcontrols.materialnormalcompat.checkbox.TPCheckboxCompat;

/**
 * Views of the brightness controller: the text switcher, the brightness controller and the on/off check box.
 */
public abstract class LayoutBrightnessControllerBinding extends ViewDataBinding {
  @NonNull
  public final BrightnessControllerView brightnessController;

  @NonNull
  public final SimpleTextSwitcher brightnessSwitcher;

  @NonNull
  public final TPCheckboxCompat cbSwitch;

  /**
   * The subclass looks these up as switcher 1, controller 2, check box 3, yet the controller comes
   * first here, so each view must be passed to its own parameter, not in id order.
   */
  protected LayoutBrightnessControllerBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      BrightnessControllerView brightnessController,
      SimpleTextSwitcher brightnessSwitcher,
      TPCheckboxCompat cbSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brightnessController = brightnessController;
    this.brightnessSwitcher = brightnessSwitcher;
    this.cbSwitch = cbSwitch;
  }

  /**
   * With attachToRoot false, root only lends layout parameters.
   */
  @NonNull
  public static LayoutBrightnessControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutBrightnessControllerBinding>inflateInternal(inflater, R.layout.layout_brightness_controller, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBrightnessControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutBrightnessControllerBinding>inflateInternal(inflater, R.layout.layout_brightness_controller, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root of layout_brightness_controller.
   */
  public static LayoutBrightnessControllerBinding bind(@NonNull View view) {
    return (LayoutBrightnessControllerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_brightness_controller);
  }
}
