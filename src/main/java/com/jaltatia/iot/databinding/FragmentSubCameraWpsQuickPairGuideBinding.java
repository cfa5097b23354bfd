/*
 * Gives the WPS quick-pair guide screen references to its action button, back icon, picture,
 * bottom bar and two tip texts. Each is stored once, after ViewDataBinding receives the binding
 * component, root and observable field count. The view model and click handler fields are filled
 * by the implementation class, which routes button and back clicks to the handler.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel;
import com.jaltatia.libbaseui.base.widget.PointTextView;

import app.bindings.ClickHandler;

public abstract class FragmentSubCameraWpsQuickPairGuideBinding extends ViewDataBinding {
  public final Button btnAction;

  public final ImageView ivBack;

  public final ImageView ivPicture;

  public final FrameLayout llBottom;

  public final PointTextView tvTip1;

  public final PointTextView tvTip2;

  /**
   * Stored by setViewModel, which requests no rebind.
   */
  protected SubGViewModel mViewModel;

  /**
   * Target for clicks on the back icon and the action button; while it is null, the clicks do
   * nothing.
   */
  protected ClickHandler mClickHandler;

  protected FragmentSubCameraWpsQuickPairGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAction, ImageView ivBack, ImageView ivPicture,
      FrameLayout llBottom, PointTextView tvTip1, PointTextView tvTip2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.ivBack = ivBack;
    this.ivPicture = ivPicture;
    this.llBottom = llBottom;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }
}
