/*
 * Declares typed references to the custom alert screen's views, along with its view model and
 * click listener variables. The views are three text views, an editable field, three image views,
 * a ripple layout, a toolbar and the root constraint layout. A subclass hands the views to the
 * constructor and implements the two setters, which store the variables for its bind passes.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.CustomAlertViewModel;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;
import com.jaltatia.libbaseui.base.widget.RippleLayout;

public abstract class ActivityCustomAlertBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final DrawableEditText editText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final RippleLayout rippleLayout;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final Toolbar toolbar;

  protected CustomAlertViewModel mViewModel;

  protected View.OnClickListener mClickListener;

  /**
   * Each view is stored as given and cannot be replaced later, since the fields are final.
   * _localFieldCount passes through to ViewDataBinding as the number of observable slots the
   * subclass may register.
   */
  protected ActivityCustomAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstTextView, TextView secondTextView, TextView thirdTextView,
      DrawableEditText editText, ConstraintLayout rootLayout, ImageView firstImageView,
      ImageView secondImageView, RippleLayout rippleLayout, ImageView thirdImageView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.editText = editText;
    this.rootLayout = rootLayout;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.rippleLayout = rippleLayout;
    this.thirdImageView = thirdImageView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable CustomAlertViewModel viewModel);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
