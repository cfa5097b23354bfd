/*
 * Holds the prepare-tools screen's confirm button, three images and click handler. A subclass sets
 * the final fields once and reads listener on each click of its clickable views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.bindings.ClickHandler;

public abstract class FragmentSubCameraInstallPrepareToolsBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView primaryImage;

  @NonNull
  public final ImageView secondaryImage;

  @NonNull
  public final ImageView toolsImage;

  /**
   * Null until the subclass's setListener runs; clicks before then are ignored.
   */
  protected ClickHandler listener;

  /**
   * Parameter order must match the order in which the subclass casts its bindings slots.
   */
  protected FragmentSubCameraInstallPrepareToolsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button confirmButton, ImageView primaryImage, ImageView secondaryImage,
      ImageView toolsImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.toolsImage = toolsImage;
  }
}
