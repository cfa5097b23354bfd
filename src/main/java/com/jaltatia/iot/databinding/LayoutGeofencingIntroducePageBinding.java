/*
 * Abstract base binding that only holds four view references (icon, messageText, container and
 * titleText), filled once by a subclass constructor; it declares no variables and no inflate
 * helpers.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutGeofencingIntroducePageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable slots; the Impl passes 0.
   */
  protected LayoutGeofencingIntroducePageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, TextView messageText, LinearLayout container,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.messageText = messageText;
    this.container = container;
    this.titleText = titleText;
  }
}
