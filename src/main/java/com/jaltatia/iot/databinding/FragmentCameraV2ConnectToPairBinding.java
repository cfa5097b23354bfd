/*
 * Declares five final view references for a connect-to-pair screen, including a back image, a
 * loading image and an action text. Also holds a click handler that the subclass attaches directly
 * to the back image and the action text.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.bindings.ClickHandler;

public abstract class FragmentCameraV2ConnectToPairBinding extends ViewDataBinding {

  public final ImageView backImage;

  public final ImageView deviceLoadingImage;

  public final LinearLayout contentLayout;

  public final TextView actionText;

  public final TextView ssidText;

  /**
   * Null unless set; in that case the subclass attaches null as the listener.
   */
  protected ClickHandler clickListener;

  protected FragmentCameraV2ConnectToPairBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backImage, ImageView deviceLoadingImage,
      LinearLayout contentLayout, TextView actionText, TextView ssidText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.deviceLoadingImage = deviceLoadingImage;
    this.contentLayout = contentLayout;
    this.actionText = actionText;
    this.ssidText = ssidText;
  }
}
