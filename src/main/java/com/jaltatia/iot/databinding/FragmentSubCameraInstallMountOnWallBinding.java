/*
 * Holds the mount-on-wall screen's view references and its click handler. A subclass fills the
 * final fields once through the constructor and reads listener whenever a bound view is clicked.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.bindings.ClickHandler;

public abstract class FragmentSubCameraInstallMountOnWallBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView primaryImage;

  @NonNull
  public final ImageView secondaryImage;

  /**
   * Stays null until the subclass's setListener runs; clicks made while it is null are ignored.
   */
  protected ClickHandler listener;

  /**
   * Arguments arrive in the order the subclass casts them from its bindings array.
   */
  protected FragmentSubCameraInstallMountOnWallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button confirmButton, FrameLayout fragmentContainer,
      ImageView primaryImage, ImageView secondaryImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.fragmentContainer = fragmentContainer;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
  }
}
