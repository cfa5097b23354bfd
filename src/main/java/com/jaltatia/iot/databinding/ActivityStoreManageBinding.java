/*
 * Declares the views of a store-management screen as public final fields, among them the binding
 * of an included SD-card hint layout. It also declares two bound variables, a click listener and a
 * StoreManageViewModel. The constructor receives the resolved views from a subclass and stores
 * each one, and that subclass implements the abstract setters.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.StoreManageViewModel;
import com.jaltatia.iot.widget.camerasetting.SimpleProcessBarNewIpc;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

public abstract class ActivityStoreManageBinding extends ViewDataBinding {
  @NonNull
  public final TextView hintText;

  /**
   * This field is a nested binding object rather than a view, so the included layout's views are
   * reached through its own fields.
   */
  @NonNull
  public final LayoutCameraSdCardHintBinding sdCardHintLayout;

  @NonNull
  public final CameraLoadingView loadingView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final SimpleProcessBarNewIpc processBar;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView emptyText;

  protected View.OnClickListener mClickListener;

  /**
   * The view model is null until setViewModel runs; it is protected so the implementing subclass
   * can read it when it binds.
   */
  protected StoreManageViewModel mViewModel;

  protected ActivityStoreManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hintText, LayoutCameraSdCardHintBinding sdCardHintLayout,
      CameraLoadingView loadingView, CheckBox checkBox, SimpleProcessBarNewIpc processBar,
      TextView footerText, Toolbar toolbar, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hintText = hintText;
    this.sdCardHintLayout = sdCardHintLayout;
    this.loadingView = loadingView;
    this.checkBox = checkBox;
    this.processBar = processBar;
    this.footerText = footerText;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setViewModel(@Nullable StoreManageViewModel viewModel);
}
