/*
 * Declares the views and variables of a check-status screen. Eight final view references are set
 * once in the constructor. A click handler and two view models are assigned later by the subclass
 * through setVariable. The variables are protected and non-final so those setters can replace them
 * after construction.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CheckStatusViewModel;
import com.jaltatia.libbaseui.base.widget.TPRefreshableButton2;

import app.bindings.ClickHandler;

public abstract class FragmentCameraV2CheckStatusBinding extends ViewDataBinding {

  public final ImageView checkLightIv;

  public final TextView hintText;

  public final RelativeLayout layoutBulbInstall;

  public final TPRefreshableButton2 actionButton;

  public final TextView title;

  public final Toolbar toolbar;

  public final TextView subtitle;

  public final TextView hintTip;

  /**
   * Read at click time by the subclass's callbacks, so while it is null, clicks do nothing.
   */
  protected ClickHandler clickListener;

  protected CameraOnBoardingViewModel cameraOnBoardingViewModel;

  protected CheckStatusViewModel checkStatusViewModel;

  /**
   * The order of the view parameters must match the casts the subclass makes from its bindings
   * array.
   */
  protected FragmentCameraV2CheckStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView checkLightIv, TextView hintText,
      RelativeLayout layoutBulbInstall, TPRefreshableButton2 actionButton, TextView title,
      Toolbar toolbar, TextView subtitle, TextView hintTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkLightIv = checkLightIv;
    this.hintText = hintText;
    this.layoutBulbInstall = layoutBulbInstall;
    this.actionButton = actionButton;
    this.title = title;
    this.toolbar = toolbar;
    this.subtitle = subtitle;
    this.hintTip = hintTip;
  }
}
