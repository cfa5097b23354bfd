/*
 * Holds the views of the remote-control enabling screen: a back image, a title, two tip texts, an
 * enable text and a loading view. There are no bound variables, so callers read and drive these
 * views directly through the fields, which are set once in the constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

public abstract class ActivityRobotEnableRemoteControlBinding extends ViewDataBinding {

  public final AppCompatImageView imageBack;

  public final CameraLoadingView loadingView;

  public final AppCompatTextView textEnableRemoteControl;

  public final AppCompatTextView textLocateOnlyTitle;

  public final AppCompatTextView textTip;

  public final AppCompatTextView textTip2;

  /**
   * Four arguments share the AppCompatTextView type, so only their order keeps the texts apart.
   */
  protected ActivityRobotEnableRemoteControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
    AppCompatImageView imageBack, CameraLoadingView loadingView,
    AppCompatTextView textEnableRemoteControl, AppCompatTextView textLocateOnlyTitle,
    AppCompatTextView textTip, AppCompatTextView textTip2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBack = imageBack;
    this.loadingView = loadingView;
    this.textEnableRemoteControl = textEnableRemoteControl;
    this.textLocateOnlyTitle = textLocateOnlyTitle;
    this.textTip = textTip;
    this.textTip2 = textTip2;
  }
}
