/*
 * Declares the toolbar views that callers read and the ways to obtain them. Both inflate methods
 * build a new view tree from layout_toolbar_trv_left_arrow_center_title_right_iv, while bind
 * attaches to a tree already inflated from that layout. All three go through ViewDataBinding with
 * DataBindingUtil's default component, and the concrete binding it creates fills the three final
 * view fields once, in the constructor.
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
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.kasa_android.R;

/**
 * Views of the TRV report screens' toolbar: the back arrow, the centred title and the icon on its right.
 */
public abstract class LayoutToolbarTrvLeftArrowCenterTitleRightIvBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextViewPlus nameTv;

  @NonNull
  public final ImageView toolBarRightIv;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the views arrive already cast and are
   * stored once, so the fields never change after construction.
   */
  protected LayoutToolbarTrvLeftArrowCenterTitleRightIvBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView backIcon,
      TextViewPlus nameTv,
      ImageView toolBarRightIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.nameTv = nameTv;
    this.toolBarRightIv = toolBarRightIv;
  }

  @NonNull
  public static LayoutToolbarTrvLeftArrowCenterTitleRightIvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutToolbarTrvLeftArrowCenterTitleRightIvBinding>inflateInternal(inflater, R.layout.layout_toolbar_trv_left_arrow_center_title_right_iv, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with no parent and attachToRoot false, so the returned root is
   * detached and the layout root's layout_ attributes have no parent to build layout parameters
   * from.
   */
  @NonNull
  public static LayoutToolbarTrvLeftArrowCenterTitleRightIvBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutToolbarTrvLeftArrowCenterTitleRightIvBinding>inflateInternal(inflater, R.layout.layout_toolbar_trv_left_arrow_center_title_right_iv, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view tree that was already inflated from this layout, for example through an
   * include, and creates no new views.
   */
  public static LayoutToolbarTrvLeftArrowCenterTitleRightIvBinding bind(@NonNull View view) {
    return (LayoutToolbarTrvLeftArrowCenterTitleRightIvBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_toolbar_trv_left_arrow_center_title_right_iv);
  }
}
