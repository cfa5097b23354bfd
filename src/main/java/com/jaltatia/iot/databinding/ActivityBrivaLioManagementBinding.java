/*
 * Holds final references to seven views of a layout and two bindable variables, a click handler
 * and a view model, for a data-binding screen. The constructor only stores the views it is handed
 * and passes the observable-slot count up to ViewDataBinding.
 * ActivityBrivaLioManagementBindingImpl implements both abstract setters and decides how a
 * variable change reaches the views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.robot.setting.base.SwipeRecyclerView;
import com.jaltatia.iot.robot.setting.viewmodel.BrivaLioViewModel;
import com.jaltatia.iot.widget.ItemSettingLayoutNew;
import com.jaltatia.iot.widget.ToolBar;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

public abstract class ActivityBrivaLioManagementBinding extends ViewDataBinding {
  @NonNull
  public final ItemSettingLayoutNew itemAddWifiNetwork;

  @NonNull
  public final ItemSettingLayoutNew itemSettingSecond;

  @NonNull
  public final FrameLayout layoutNetworks;

  @NonNull
  public final ToolBar toolBar;

  @NonNull
  public final CameraLoadingView loadingView;

  @NonNull
  public final SwipeRecyclerView recyclerWireless;

  @NonNull
  public final AppCompatTextView tvSavedNetworks;

  /**
   * One listener shared by both setting items in the subclass, so a handler has to tell them apart
   * by the view it receives.
   */
  protected View.OnClickListener mClickHandler;

  protected BrivaLioViewModel mViewModel;

  /**
   * _localFieldCount is how many observable slots ViewDataBinding reserves for change listeners;
   * the views arrive already found in the inflated tree.
   */
  protected ActivityBrivaLioManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemSettingLayoutNew itemAddWifiNetwork,
      ItemSettingLayoutNew itemSettingSecond, FrameLayout layoutNetworks, ToolBar toolBar,
      CameraLoadingView loadingView, SwipeRecyclerView recyclerWireless,
      AppCompatTextView tvSavedNetworks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAddWifiNetwork = itemAddWifiNetwork;
    this.itemSettingSecond = itemSettingSecond;
    this.layoutNetworks = layoutNetworks;
    this.toolBar = toolBar;
    this.loadingView = loadingView;
    this.recyclerWireless = recyclerWireless;
    this.tvSavedNetworks = tvSavedNetworks;
  }

  public abstract void setClickHandler(@Nullable View.OnClickListener ClickHandler);

  public abstract void setViewModel(@Nullable BrivaLioViewModel ViewModel);
}
