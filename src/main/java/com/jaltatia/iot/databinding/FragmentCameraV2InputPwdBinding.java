/*
 * Declares the password entry screen's views as public final references, plus three protected
 * binding variables: a click handler and two view models. The variables stay null until a subclass
 * setter fills them. The view fields are assigned once in the constructor, while the variables can
 * change at any time and are read by the subclass when it binds or handles clicks.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.InputPwdViewModel;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;

import app.bindings.ClickHandler;

public abstract class FragmentCameraV2InputPwdBinding extends ViewDataBinding {
  @NonNull
  public final Button nextButton;

  @NonNull
  public final CheckBox showPasswordCheckBox;

  @NonNull
  public final DrawableEditText passwordEdit;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView titleText;

  /**
   * Receives the clicks from both the next button and the help text in the subclass.
   */
  protected ClickHandler clickHandler;

  /**
   * Supplies the title, password and show-password values, and receives the password and checkbox
   * state written back from the views.
   */
  protected CameraOnBoardingViewModel cameraOnBoardingViewModel;

  /**
   * Only its showPassword value is read, and it controls whether the next button is enabled.
   */
  protected InputPwdViewModel inputPwdViewModel;

  protected FragmentCameraV2InputPwdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button nextButton, CheckBox showPasswordCheckBox,
      DrawableEditText passwordEdit, LinearLayout contentLayout, ScrollView scrollView,
      Toolbar toolbar, TextView contentText, TextView hintText, TextView helpText, TextView tipText,
      TextView titleText) {
    super( _bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.showPasswordCheckBox = showPasswordCheckBox;
    this.passwordEdit = passwordEdit;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.contentText = contentText;
    this.hintText = hintText;
    this.helpText = helpText;
    this.tipText = tipText;
    this.titleText = titleText;
  }
}
