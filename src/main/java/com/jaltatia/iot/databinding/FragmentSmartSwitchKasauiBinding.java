/*
 * Holds final handles to the smart switch layout's views, both platform widgets and custom
 * countdown widgets, so callers reach them without lookups. No model or handler is declared.
 * FragmentSmartSwitchKasauiBindingImpl finds the views and calls the constructor, after which the
 * handles never change.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.view.autooff.AutoOffCountdownLayout;
import com.jaltatia.libbaseui.base.widget.CountdownRingView;

public abstract class FragmentSmartSwitchKasauiBinding extends ViewDataBinding {
  @NonNull
  public final AutoOffCountdownLayout autoOffCountdownLayout;

  /**
   * Typed as plain View, so callers get only View methods; the Impl casts its entry to View as
   * well.
   */
  @NonNull
  public final View buttonDevicePower;

  @NonNull
  public final CountdownRingView countdownRingView;

  @NonNull
  public final FrameLayout flAutoOffCountdown;

  @NonNull
  public final FrameLayout flStatus;

  @NonNull
  public final ScrollView svCountdown;

  protected FragmentSmartSwitchKasauiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AutoOffCountdownLayout autoOffCountdownLayout, View buttonDevicePower,
      CountdownRingView countdownRingView, FrameLayout flAutoOffCountdown, FrameLayout flStatus,
      ScrollView svCountdown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoOffCountdownLayout = autoOffCountdownLayout;
    this.buttonDevicePower = buttonDevicePower;
    this.countdownRingView = countdownRingView;
    this.flAutoOffCountdown = flAutoOffCountdown;
    this.flStatus = flStatus;
    this.svCountdown = svCountdown;
  }
}
