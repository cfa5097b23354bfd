/*
 * Declares the robot LED controls screen's views (two frames and two switches) and a bindable
 * click listener. The subclass supplies the views through the constructor and implements
 * setOnClickListener. getOnClickListener returns whatever was last set, which may be null.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRobotLedControlsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout buttonFrame;

  @NonNull
  public final FrameLayout statusFrame;

  @NonNull
  public final SwitchCompat buttonSwitch;

  @NonNull
  public final SwitchCompat statusSwitch;

  /**
   * The subclass attaches this listener to both frames but not to the switches.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected ActivityRobotLedControlsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout buttonFrame, FrameLayout statusFrame,
      SwitchCompat buttonSwitch, SwitchCompat statusSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonFrame = buttonFrame;
    this.statusFrame = statusFrame;
    this.buttonSwitch = buttonSwitch;
    this.statusSwitch = statusSwitch;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }
}
