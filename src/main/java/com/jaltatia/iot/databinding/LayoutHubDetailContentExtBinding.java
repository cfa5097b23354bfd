/*
 * Declares the views and variables that the hub-detail content layout exposes to callers, plus a
 * protected constructor that a concrete binding fills from its resolved views. The view model and
 * click listener are protected fields; the subclass's setters write them and its executeBindings
 * reads them. The class itself performs no binding work.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.jaltatia.iot.devices.iothub.viewmodel.HubDetailViewModel;
import com.jaltatia.iot.widget.DiffuseViewV2;

public abstract class LayoutHubDetailContentExtBinding extends ViewDataBinding {
  @NonNull
  public final DiffuseViewV2 diffuseView;

  @NonNull
  public final FrameLayout clickContainer;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconTop;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final ImageView alarmTypeIcon;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  /**
   * Written by setViewModel in LayoutHubDetailContentExtBindingImpl and may be null, in which case
   * every view is bound as if no data were present.
   */
  protected HubDetailViewModel mViewModel;

  protected View.OnClickListener mClickListener;

  /**
   * Stores each view exactly as passed; the caller decides which binding slot feeds which
   * parameter. _localFieldCount sizes the observable slots that the base ViewDataBinding tracks.
   */
  protected LayoutHubDetailContentExtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DiffuseViewV2 diffuseView, FrameLayout clickContainer, ImageView iconLeft, ImageView iconTop,
      ImageView iconRight, ImageView alarmTypeIcon, LottieAnimationView animationView,
      LinearLayout buttonLayout, TextView statusText, TextView titleText, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.diffuseView = diffuseView;
    this.clickContainer = clickContainer;
    this.iconLeft = iconLeft;
    this.iconTop = iconTop;
    this.iconRight = iconRight;
    this.alarmTypeIcon = alarmTypeIcon;
    this.animationView = animationView;
    this.buttonLayout = buttonLayout;
    this.statusText = statusText;
    this.titleText = titleText;
    this.hintText = hintText;
  }
}
