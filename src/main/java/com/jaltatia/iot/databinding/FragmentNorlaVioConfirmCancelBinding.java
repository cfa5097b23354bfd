/*
 * Holds the views of the cancel-confirmation layout and the click listener slot. The constructor
 * stores views passed in by FragmentNorlaVioConfirmCancelBindingImpl, which also implements
 * setClickListener. Only the cancel button, close icon and hint text receive the listener; the
 * loading view and device list are exposed as fields for the caller to drive.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

public abstract class FragmentNorlaVioConfirmCancelBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final CameraLoadingView loadingView;

  @NonNull
  public final RecyclerView devicesList;

  @NonNull
  public final TextView hintText;

  /**
   * Set through setClickListener; executeBindings reads it after taking the dirty bits.
   */
  protected View.OnClickListener mClickListener;

  protected FragmentNorlaVioConfirmCancelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelButton, ImageView closeIcon, CameraLoadingView loadingView,
      RecyclerView devicesList, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.closeIcon = closeIcon;
    this.loadingView = loadingView;
    this.devicesList = devicesList;
    this.hintText = hintText;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
