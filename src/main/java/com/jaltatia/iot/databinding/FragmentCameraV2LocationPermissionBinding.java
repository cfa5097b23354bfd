/*
 * Holds the view references and the click-handler slot for a location-permission screen with an
 * allow button, a close icon and a content layout. A concrete subclass passes in views it has
 * already located, and it attaches the handler to the clickable views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.bindings.ClickHandler;

public abstract class FragmentCameraV2LocationPermissionBinding extends ViewDataBinding {
  @NonNull
  public final Button allowButton;

  @NonNull
  public final ImageView closeIcon;

  @ Nullable
  protected ClickHandler clickHandler;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * The local field count tells ViewDataBinding how many observable slots to reserve. The three
   * views are stored once and never reassigned.
   */
  protected FragmentCameraV2LocationPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button allowButton, ImageView closeIcon, LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allowButton = allowButton;
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
  }
}
