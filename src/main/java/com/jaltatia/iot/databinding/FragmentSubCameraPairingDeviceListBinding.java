/*
 * Gives the sub-camera device list screen direct references to its back icon, refresh container,
 * device list, title and hint texts, and the action and identify texts. Each reference is assigned
 * once, after the binding component, root view and observable field count are passed to
 * ViewDataBinding. The view model and click handler fields are filled and read by the
 * implementation class when it binds views and routes clicks.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel;
import com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer;

import app.bindings.ClickHandler;

public abstract class FragmentSubCameraPairingDeviceListBinding extends ViewDataBinding {
  public final ImageView ivBack;

  public final PullToRefreshContainer refreshLayout;

  public final RecyclerView rvDeviceList;

  public final TextView tvAction;

  public final TextView tvHint;

  public final TextView tvIdentify;

  public final TextView tvIdentifyHint;

  public final TextView tvTitle;

  /**
   * Stored by the implementation's setViewModel, which neither marks anything dirty nor requests a
   * rebind.
   */
  protected SubGViewModel mViewModel;

  /**
   * Receives clicks from the back icon and the action text; while it is null, those clicks do
   * nothing.
   */
  protected ClickHandler mClickHandler;

  protected FragmentSubCameraPairingDeviceListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, PullToRefreshContainer refreshLayout,
      RecyclerView rvDeviceList, TextView tvAction, TextView tvHint, TextView tvIdentify,
      TextView tvIdentifyHint, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
    this.rvDeviceList = rvDeviceList;
    this.tvAction = tvAction;
    this.tvHint = tvHint;
    this.tvIdentify = tvIdentify;
    this.tvIdentifyHint = tvIdentifyHint;
    this.tvTitle = tvTitle;
  }
}
