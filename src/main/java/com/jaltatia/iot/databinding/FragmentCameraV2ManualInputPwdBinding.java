/*
 * Holds the view references for a manual password-entry screen: a submit button, two
 * DrawableEditText fields for the password and its confirmation, a toolbar, a content layout and
 * four text views. It also holds three variable slots: a click handler, a password-input view
 * model and an onboarding view model. A concrete subclass passes the located views to the
 * constructor and keeps the variables bound to those views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraManualInputPwdViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;

import app.bindings.ClickHandler;

public abstract class FragmentCameraV2ManualInputPwdBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  @NonNull
  public final DrawableEditText passwordEdit;

  @NonNull
  public final DrawableEditText confirmPasswordEdit;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView nameTipText;

  @NonNull
  public final TextView passwordTipText;

  @NonNull
  public final TextView passwordHintText;

  @ Nullable
  protected ClickHandler clickHandler;

  @ Nullable
  protected CameraManualInputPwdViewModel manualInputPwdViewModel;

  @ Nullable
  protected CameraOnBoardingViewModel onBoardingViewModel;

  /**
   * Each view is assigned once to a final field. The local field count sets how many observables
   * the subclass may register, and the variable fields remain null until set.
   */
  protected FragmentCameraV2ManualInputPwdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button submitButton, DrawableEditText passwordEdit,
      DrawableEditText confirmPasswordEdit, RelativeLayout contentLayout, Toolbar toolbar,
      TextView titleText, TextView nameTipText, TextView passwordTipText,
      TextView passwordHintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.passwordEdit = passwordEdit;
    this.confirmPasswordEdit = confirmPasswordEdit;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.nameTipText = nameTipText;
    this.passwordTipText = passwordTipText;
    this.passwordHintText = passwordHintText;
  }
}
