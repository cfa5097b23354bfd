/*
 * Holds the views of the camera Wi-Fi rescan screen, found and passed in by the subclass
 * constructor. It also keeps the single ClickHandler variable, which the subclass sets and reads
 * on clicks.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.libtpcontrols.TPRippleBackground;

import app.bindings.ClickHandler;

public abstract class FragmentCameraV2RescanWifiBinding extends ViewDataBinding {
  public final ImageView starImage;

  /**
   * actionImage is the only view here that the subclass gives a click listener.
   */
  public final ImageView actionImage;

  public final ImageView deviceImage;

  public final TPRippleBackground rippleBackground;

  public final TextView statusText;

  protected ClickHandler mClickHandler;

  protected FragmentCameraV2RescanWifiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView starImage, ImageView actionImage, ImageView deviceImage,
      TPRippleBackground rippleBackground, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.starImage = starImage;
    this.actionImage = actionImage;
    this.deviceImage = deviceImage;
    this.rippleBackground = rippleBackground;
    this.statusText = statusText;
  }
}
