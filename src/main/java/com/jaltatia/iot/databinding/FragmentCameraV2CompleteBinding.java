/*
 * Declares the views and variables of a setup-complete screen. Seven final view references are
 * fixed in the constructor, plus a click handler and two view models that the subclass assigns
 * through setVariable and its setters.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraCompleteViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel;

import app.bindings.ClickHandler;

public abstract class FragmentCameraV2CompleteBinding extends ViewDataBinding {

  public final Button actionButton;

  public final TextView statusText;

  public final ImageView imageDevice;

  public final LinearLayout llContent;

  public final Toolbar toolbar;

  public final TextView tvTip2;

  public final TextView tvTitle;

  /**
   * Null until set; the subclass's click callbacks check it and ignore clicks while it is null.
   */
  protected ClickHandler clickListener;

  protected CameraOnBoardingViewModel cameraOnBoardingViewModel;

  protected CameraCompleteViewModel cameraCompleteViewModel;

  /**
   * The view parameters must arrive in the order the subclass casts them from its bindings array.
   */
  protected FragmentCameraV2CompleteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button actionButton, TextView statusText, ImageView imageDevice,
      LinearLayout llContent, Toolbar toolbar, TextView tvTip2, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.statusText = statusText;
    this.imageDevice = imageDevice;
    this.llContent = llContent;
    this.toolbar = toolbar;
    this.tvTip2 = tvTip2;
    this.tvTitle = tvTitle;
  }
}
