/*
 * Holds the view references for a device-naming screen: a name DrawableEditText, a next button, a
 * toolbar, a content layout and title and tip texts. It also holds three variable slots: a click
 * handler, an onboarding view model and a set-name view model. A concrete subclass supplies the
 * views through the constructor.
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

import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraSetNameViewModel;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;

import app.bindings.ClickHandler;

public abstract class FragmentCameraV2NameBinding extends ViewDataBinding {
  @NonNull
  public final Button nextButton;

  @NonNull
  public final DrawableEditText nameEdit;

  @ Nullable
  protected ClickHandler clickHandler;

  @NonNull
  public final RelativeLayout contentLayout;

  @ Nullable
  protected CameraOnBoardingViewModel onBoardingViewModel;

  @ Nullable
  protected CameraSetNameViewModel setNameViewModel;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tipText;

  /**
   * Only the six views are stored here. The three variable fields keep their default null until
   * assigned.
   */
  protected FragmentCameraV2NameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button nextButton, DrawableEditText nameEdit, RelativeLayout contentLayout, Toolbar toolbar,
      TextView titleText, TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.nameEdit = nameEdit;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.tipText = tipText;
  }
}
