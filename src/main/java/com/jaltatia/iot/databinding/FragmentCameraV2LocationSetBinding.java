/*
 * Holds the view references for a location-setting screen: a toolbar, title and tip texts, a
 * status text, a location list, a photo image, a bottom layout and an action button. It also holds
 * three variable slots: a click handler and two view models. A concrete subclass supplies the
 * located views through the constructor and fills the variables through its setters.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraLocationSetViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel;

import app.bindings.ClickHandler;

public abstract class FragmentCameraV2LocationSetBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final RecyclerView locationList;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @ Nullable
  protected ClickHandler clickHandler;

  @ Nullable
  protected CameraLocationSetViewModel locationSetViewModel;

  @ Nullable
  protected CameraOnBoardingViewModel onBoardingViewModel;

  /**
   * Parameters arrive in the order the subclass reads its binding array, not in field order. Each
   * view is stored once, and the variable fields stay null until assigned.
   */
  protected FragmentCameraV2LocationSetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView photoImage, RelativeLayout bottomLayout,
      TextView statusText, RecyclerView locationList, TextView tipsText, TextView titleText,
      Button actionButton, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoImage = photoImage;
    this.bottomLayout = bottomLayout;
    this.statusText = statusText;
    this.locationList = locationList;
    this.tipsText = tipsText;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.toolbar = toolbar;
  }
}
