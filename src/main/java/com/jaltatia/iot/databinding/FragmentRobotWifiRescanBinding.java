/*
 * Declares the views of a binding with three ImageViews, a TPRippleBackground and a status
 * TextView, plus a protected click handler. The generated subclass fills these in and uses the
 * handler for clicks on ivRescan.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import app.bindings.ClickHandler;

public abstract class FragmentRobotWifiRescanBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imageStar;

  @NonNull
  public final android.widget.ImageView ivRescan;

  @NonNull
  public final android.widget.ImageView ivDevice;

  @NonNull
  public final com.jaltatia.libtpcontrols.TPRippleBackground rippleBackground;

  @NonNull
  public final android.widget.TextView tvStatus;

  /**
   * Set by the subclass setter. It is read only when ivRescan is clicked, and a null value drops
   * the click.
   */
  protected ClickHandler mClickHandler;

  /**
   * The subclass passes views located by mapBindings and a _localFieldCount of 0, since nothing
   * observable is bound.
   */
  protected FragmentRobotWifiRescanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.ImageView imageStar, android.widget.ImageView ivRescan,
      android.widget.ImageView ivDevice,
      com.jaltatia.libtpcontrols.TPRippleBackground rippleBackground,
      android.widget.TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageStar = imageStar;
    this.ivRescan = ivRescan;
    this.ivDevice = ivDevice;
    this.rippleBackground = rippleBackground;
    this.tvStatus = tvStatus;
  }
}
