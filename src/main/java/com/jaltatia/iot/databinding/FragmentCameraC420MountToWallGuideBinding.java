/*
 * Holds the two step images of the wall mounting guide and offers three ways to get a binding for
 * its layout: inflate under an optional parent, inflate with no parent, or bind to a view already
 * inflated from that layout. Each path passes the same layout resource and the default binding
 * component to the library, which returns the concrete subclass.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Views of the camera wall mounting guide whose two step images are set for the camera model.
 */
public abstract class FragmentCameraC420MountToWallGuideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage3;

  @NonNull
  public final ImageView ivImage4;

  protected FragmentCameraC420MountToWallGuideBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView ivImage3,
      ImageView ivImage4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage3 = ivImage3;
    this.ivImage4 = ivImage4;
  }

  /**
   * Inflates under root and attaches only when attachToRoot is true; root may be null.
   */
  @NonNull
  public static FragmentCameraC420MountToWallGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentCameraC420MountToWallGuideBinding>inflateInternal(inflater, R.layout.fragment_camera_c420_mount_to_wall_guide, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument inflate with a null parent and no attaching.
   */
  @NonNull
  public static FragmentCameraC420MountToWallGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentCameraC420MountToWallGuideBinding>inflateInternal(inflater, R.layout.fragment_camera_c420_mount_to_wall_guide, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the library result, so the view must come from this layout.
   */
  public static FragmentCameraC420MountToWallGuideBinding bind(@NonNull View view) {
    return (FragmentCameraC420MountToWallGuideBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_camera_c420_mount_to_wall_guide);
  }
}
