/*
 * Declares five final view references for an access-point connection screen, set once from the
 * subclass's bindings array. Also holds a click handler that the subclass assigns through
 * setVariable and reads when its image button is tapped.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.libtpcontrols.TPRippleBackground;

import app.bindings.ClickHandler;

public abstract class FragmentCameraV2ConnectApBinding extends ViewDataBinding {

  public final ImageView imageStar;

  public final ImageView imageButton;

  public final ImageView deviceImage;

  public final TPRippleBackground rippleBackground;

  public final TextView statusText;

  /**
   * Protected and non-final so the subclass setter can replace it after construction.
   */
  protected ClickHandler clickListener;

  protected FragmentCameraV2ConnectApBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageStar, ImageView imageButton, ImageView deviceImage,
      TPRippleBackground rippleBackground, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageStar = imageStar;
    this.imageButton = imageButton;
    this.deviceImage = deviceImage;
    this.rippleBackground = rippleBackground;
    this.statusText = statusText;
  }
}
