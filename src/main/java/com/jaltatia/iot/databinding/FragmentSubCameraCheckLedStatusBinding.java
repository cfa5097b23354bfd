/*
 * Holds final handles to the sub camera LED status check layout's views and two binding variables,
 * a ClickHandler and a SubGViewModel, for a subclass to fill in. Views arrive already found and
 * cast, one per constructor parameter, and are never reassigned; writing mClickHandler and mModel
 * is left to the subclass.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.bindings.ClickHandler;

import com.jaltatia.iot.devicecommon.widget.VariousImageViewLayout;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel;

public abstract class FragmentSubCameraCheckLedStatusBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivTitle;

  /**
   * A custom VariousImageViewLayout, so the subclass must cast its bindings entry to this type
   * before passing it in.
   */
  @NonNull
  public final VariousImageViewLayout layoutStatus;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleImageHint;

  protected ClickHandler mClickHandler;

  protected SubGViewModel mModel;

  protected FragmentSubCameraCheckLedStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnConfirm, ImageView ivTitle, VariousImageViewLayout layoutStatus,
      LinearLayout llBottom, TextView tvTitle, TextView tvTitleImageHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.ivTitle = ivTitle;
    this.layoutStatus = layoutStatus;
    this.llBottom = llBottom;
    this.tvTitle = tvTitle;
    this.tvTitleImageHint = tvTitleImageHint;
  }
}
