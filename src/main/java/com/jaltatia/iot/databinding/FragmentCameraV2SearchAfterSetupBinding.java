/*
 * Keeps the star, device, signal, ripple and status views of the post-setup search layout as final
 * fields, plus a single click-handler slot; it has no view-model variables.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.libtpcontrols.TPRippleBackground;

import app.bindings.ClickHandler;

public abstract class FragmentCameraV2SearchAfterSetupBinding extends ViewDataBinding {
  public final ImageView starImage;

  public final ImageView deviceImage;

  /**
   * The subclass fills signalImage from R.id.qs_device and deviceImage from slot 1.
   */
  public final ImageView signalImage;

  public final TPRippleBackground rippleBackground;

  public final TextView statusText;

  /**
   * Assigned by the subclass's setClickListener and read at each click.
   */
  protected ClickHandler mClickListener;

  protected FragmentCameraV2SearchAfterSetupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView starImage, ImageView deviceImage, ImageView signalImage,
      TPRippleBackground rippleBackground, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.starImage = starImage;
    this.deviceImage = deviceImage;
    this.signalImage = signalImage;
    this.rippleBackground = rippleBackground;
    this.statusText = statusText;
  }
}
