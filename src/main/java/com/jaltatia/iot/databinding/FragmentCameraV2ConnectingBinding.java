/*
 * Declares sixteen final view references for a connecting-progress screen: a background image, two
 * hook views, eight status icons, two ripple backgrounds, a status text, a content layout and a
 * message text. Every view field is assigned once in the constructor and cannot change for the
 * binding's life. The protected, non-final click handler is not assigned anywhere here.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.libtpcontrols.TPHookView;
import com.jaltatia.libtpcontrols.TPRippleBackground;

import app.bindings.ClickHandler;

public abstract class FragmentCameraV2ConnectingBinding extends ViewDataBinding {

  public final ImageView backgroundImage;

  public final TPHookView hookCheck1;

  public final TPHookView hookCheck2;

  public final ImageView statusIcon1;

  public final ImageView statusIcon2;

  public final ImageView statusIcon3;

  public final ImageView statusIcon4;

  public final ImageView statusIcon5;

  public final TPRippleBackground rippleBackground1;

  public final TPRippleBackground rippleBackground2;

  public final ImageView statusIcon6;

  public final ImageView statusIcon7;

  public final ImageView statusIcon8;

  public final TextView statusText;

  public final RelativeLayout contentLayout;

  public final TextView messageText;

  protected ClickHandler clickListener;

  /**
   * Takes the views in a fixed order, with the ripple backgrounds between the fifth and sixth
   * status icons. A caller must pass them in exactly this order, since many parameters share the
   * ImageView type and a swap would still type-check.
   */
  protected FragmentCameraV2ConnectingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backgroundImage, TPHookView hookCheck1, TPHookView hookCheck2,
      ImageView statusIcon1, ImageView statusIcon2, ImageView statusIcon3, ImageView statusIcon4,
      ImageView statusIcon5, TPRippleBackground rippleBackground1,
      TPRippleBackground rippleBackground2, ImageView statusIcon6, ImageView statusIcon7,
      ImageView statusIcon8, TextView statusText, RelativeLayout contentLayout,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.hookCheck1 = hookCheck1;
    this.hookCheck2 = hookCheck2;
    this.statusIcon1 = statusIcon1;
    this.statusIcon2 = statusIcon2;
    this.statusIcon3 = statusIcon3;
    this.statusIcon4 = statusIcon4;
    this.statusIcon5 = statusIcon5;
    this.rippleBackground1 = rippleBackground1;
    this.rippleBackground2 = rippleBackground2;
    this.statusIcon6 = statusIcon6;
    this.statusIcon7 = statusIcon7;
    this.statusIcon8 = statusIcon8;
    this.statusText = statusText;
    this.contentLayout = contentLayout;
    this.messageText = messageText;
  }
}
