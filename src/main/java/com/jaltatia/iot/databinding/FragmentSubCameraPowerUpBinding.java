/*
 * Gives the power-up step screen references to its back icon, action button, step images, step
 * texts, third-step container, bottom bar and title. Each is stored once in the constructor, after
 * ViewDataBinding receives the binding component, root and observable field count. The click
 * handler is declared abstract here, so code holding only this base type can supply it, and the
 * implementation then routes clicks to it.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.bindings.ClickHandler;

public abstract class FragmentSubCameraPowerUpBinding extends ViewDataBinding {
  public final Button btnAction;

  public final ImageView ivBack;

  public final ImageView ivImage1;

  public final ImageView ivImage2;

  public final ImageView ivImage3;

  public final ImageView ivImage4;

  public final LinearLayout layoutStep3;

  public final FrameLayout llBottom;

  public final TextView tvStep1;

  public final TextView tvStep2;

  public final TextView tvTitle;

  /**
   * Receives clicks from the back icon and the action button; while it is null, those clicks are
   * ignored.
   */
  protected ClickHandler mClickHandler;

  protected FragmentSubCameraPowerUpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAction, ImageView ivBack, ImageView ivImage1,
      ImageView ivImage2, ImageView ivImage3, ImageView ivImage4, LinearLayout layoutStep3,
      FrameLayout llBottom, TextView tvStep1, TextView tvStep2, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.ivBack = ivBack;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.ivImage4 = ivImage4;
    this.layoutStep3 = layoutStep3;
    this.llBottom = llBottom;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvTitle = tvTitle;
  }

  /**
   * Code that holds only this base type uses this to supply the handler. The implementation stores
   * it, marks it dirty and requests a rebind.
   */
  public abstract void setClickHandler(ClickHandler clickHandler);
}
