/*
 * Declares the view fields of a detail screen's content section, plus a view model and a click
 * listener slot for a binding subclass.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.jaltatia.iot.devices.velderix.viewmodel.VeldeRixDetailViewModel;
import com.jaltatia.iot.devices.velderix.widget.LightingEffectPresetLayout;
import com.jaltatia.libbaseui.base.widget.velderix.VeldeRixControllerLayout;

public abstract class LayoutVeldeRixDetailContentExtBinding extends androidx.databinding.ViewDataBinding {
  public final LottieAnimationView animationView;

  public final VeldeRixControllerLayout controllerLayout;

  public final LinearLayout contentLayout;

  public final ImageView iconImage;

  public final LightingEffectPresetLayout presetLayout;

  public final RelativeLayout rlHeaderLayout;

  public final TextView tvSubtitle;

  public final TextView tvTitle;

  /**
   * The subclass stores the click listener set on this binding in this field.
   */
  protected View.OnClickListener mClickListener;

  /**
   * The subclass stores the view model set on this binding in this field.
   */
  protected VeldeRixDetailViewModel mViewModel;

  /**
   * The parameters are ordered differently from the fields, starting with controllerLayout and
   * presetLayout, so a subclass must pass views by parameter position; each view is stored as
   * given and _localFieldCount goes to ViewDataBinding.
   */
  protected LayoutVeldeRixDetailContentExtBinding(Object _bindingComponent, View _root,
      int _localFieldCount, VeldeRixControllerLayout controllerLayout,
      LightingEffectPresetLayout presetLayout, LottieAnimationView animationView,
      ImageView iconImage, LinearLayout contentLayout, RelativeLayout rlHeaderLayout,
      TextView tvTitle, TextView tvSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controllerLayout = controllerLayout;
    this.presetLayout = presetLayout;
    this.animationView = animationView;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.rlHeaderLayout = rlHeaderLayout;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
  }
}
