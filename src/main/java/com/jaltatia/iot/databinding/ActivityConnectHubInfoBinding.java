/*
 * Holds typed references to the three ItemSettingLayout rows of the hub connection info screen,
 * plus its view model and click listener variables. ActivityConnectHubInfoBindingImpl passes the
 * rows in and implements both setters.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.ConnectHubInfoViewModel;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

public abstract class ActivityConnectHubInfoBinding extends ViewDataBinding {
  @NonNull
  public final ItemSettingLayout firstSettingLayout;

  @NonNull
  public final ItemSettingLayout secondSettingLayout;

  @NonNull
  public final ItemSettingLayout thirdSettingLayout;

  protected ConnectHubInfoViewModel mViewModel;

  protected View.OnClickListener mClickListener;

  /**
   * The rows arrive already cast from the subclass's bindings array. _localFieldCount is forwarded
   * as the base class's count of observable slots.
   */
  protected ActivityConnectHubInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemSettingLayout firstSettingLayout, ItemSettingLayout secondSettingLayout,
      ItemSettingLayout thirdSettingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstSettingLayout = firstSettingLayout;
    this.secondSettingLayout = secondSettingLayout;
    this.thirdSettingLayout = thirdSettingLayout;
  }

  public abstract void setViewModel(@Nullable ConnectHubInfoViewModel viewModel);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
