/*
 * Abstract data-binding holder for the VeldeRix detail background layout, keeping a
 * RippleRevealFrameLayout, a VeldeRixDetailBgView and two plain views as final fields set once in
 * the constructor.
 */
package com.jaltatia.libbaseui.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.jaltatia.libbaseui.base.widget.velderix.VeldeRixDetailBgView;
import com.jaltatia.libbaseui.base.widget.velderix.RippleRevealFrameLayout;

public abstract class LayoutVeldeRixDetailBgBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final RippleRevealFrameLayout bgRippleLayout;

  @NonNull
  public final View bgViewBottom;

  /**
   * Filled by the subclass from the view with id light_strip_bg.
   */
  @NonNull
  public final VeldeRixDetailBgView veldeRixBg;

  @NonNull
  public final View maskView;

  protected LayoutVeldeRixDetailBgBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RippleRevealFrameLayout bgRippleLayout, View bgViewBottom,
      VeldeRixDetailBgView veldeRixBg, View maskView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgRippleLayout = bgRippleLayout;
    this.bgViewBottom = bgViewBottom;
    this.veldeRixBg = veldeRixBg;
    this.maskView = maskView;
  }
}
