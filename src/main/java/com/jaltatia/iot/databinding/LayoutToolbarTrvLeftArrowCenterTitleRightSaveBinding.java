/*
 * Declares the toolbar and its right-hand save text as final fields, along with the three ways to
 * get them. Both inflate methods create a view tree from
 * layout_toolbar_trv_left_arrow_center_title_right_save, and bind wraps a tree already built from
 * it. Every path goes through ViewDataBinding with DataBindingUtil's default component, and the
 * concrete binding it creates fills the two fields once, in the constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.kasa_android.R;

/**
 * Views of the TRV screens' toolbar: the toolbar with its back arrow and title, and the save text on its right.
 */
public abstract class LayoutToolbarTrvLeftArrowCenterTitleRightSaveBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewPlus toolbarRightSaveTv;

  protected LayoutToolbarTrvLeftArrowCenterTitleRightSaveBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      Toolbar toolbar,
      TextViewPlus toolbarRightSaveTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.toolbarRightSaveTv = toolbarRightSaveTv;
  }

  /**
   * With attachToRoot true the new tree is added to root. With false, root only supplies layout
   * parameters, and the caller must add the returned binding's root view itself.
   */
  @NonNull
  public static LayoutToolbarTrvLeftArrowCenterTitleRightSaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutToolbarTrvLeftArrowCenterTitleRightSaveBinding>inflateInternal(inflater, R.layout.layout_toolbar_trv_left_arrow_center_title_right_save, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutToolbarTrvLeftArrowCenterTitleRightSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutToolbarTrvLeftArrowCenterTitleRightSaveBinding>inflateInternal(inflater, R.layout.layout_toolbar_trv_left_arrow_center_title_right_save, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this when the layout was already inflated, for example by an include; no new views are
   * created.
   */
  public static LayoutToolbarTrvLeftArrowCenterTitleRightSaveBinding bind(@NonNull View view) {
    return (LayoutToolbarTrvLeftArrowCenterTitleRightSaveBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_toolbar_trv_left_arrow_center_title_right_save);
  }
}
