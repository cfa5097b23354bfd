/*
 * Declares the views and bindable variables for the robot information screen: ten setting rows, a
 * toolbar, a device info bean, a click listener and a settings view model. A concrete subclass
 * passes the views to the constructor and implements the three setters. The getters here return
 * the stored fields, which stay null until a setter runs.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.robot.setting.viewmodel.RobotSettingViewModel;
import com.jaltatia.iot.widget.ItemSettingLayoutNew;
import com.jaltatia.iot.widget.ToolBar;
import com.jaltatia.libtpnetwork.brivalio.bean.RobotBaseDeviceInfo;

public abstract class ActivityRobotInfoBinding extends ViewDataBinding {
  @NonNull
  public final ItemSettingLayoutNew firmwareVersionItem;

  @NonNull
  public final ItemSettingLayoutNew hardwareVersionItem;

  @NonNull
  public final ItemSettingLayoutNew ipAddressItem;

  @NonNull
  public final ItemSettingLayoutNew statusItem;

  @NonNull
  public final ItemSettingLayoutNew macAddressItem;

  @NonNull
  public final ItemSettingLayoutNew modelItem;

  @NonNull
  public final ItemSettingLayoutNew nicknameItem;

  /**
   * Unlike the other rows, the subclass finds this one by view id (slot 11) and never writes
   * anything to it.
   */
  @NonNull
  public final ItemSettingLayoutNew extraItem;

  @NonNull
  public final ItemSettingLayoutNew regionItem;

  @NonNull
  public final ItemSettingLayoutNew ssidItem;

  @NonNull
  public final ToolBar toolbar;

  /**
   * Source of most rows' right-hand text; when null, the subclass passes null to each row it
   * feeds.
   */
  @Bindable
  protected RobotBaseDeviceInfo mDeviceInfo;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Supplies an observable device name that the subclass watches so it can refresh the status row.
   */
  @Bindable
  protected RobotSettingViewModel mViewModel;

  /**
   * The parameter order fixes which view lands in which field, so a subclass must keep it in step
   * with the field list.
   */
  protected ActivityRobotInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemSettingLayoutNew firmwareVersionItem, ItemSettingLayoutNew hardwareVersionItem,
      ItemSettingLayoutNew ipAddressItem, ItemSettingLayoutNew statusItem,
      ItemSettingLayoutNew macAddressItem, ItemSettingLayoutNew modelItem,
      ItemSettingLayoutNew nicknameItem, ItemSettingLayoutNew extraItem,
      ItemSettingLayoutNew regionItem, ItemSettingLayoutNew ssidItem, ToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firmwareVersionItem = firmwareVersionItem;
    this.hardwareVersionItem = hardwareVersionItem;
    this.ipAddressItem = ipAddressItem;
    this.statusItem = statusItem;
    this.macAddressItem = macAddressItem;
    this.modelItem = modelItem;
    this.nicknameItem = nicknameItem;
    this.extraItem = extraItem;
    this.regionItem = regionItem;
    this.ssidItem = ssidItem;
    this.toolbar = toolbar;
  }

  public abstract void setDeviceInfo(@Nullable RobotBaseDeviceInfo deviceInfo);

  @Nullable
  public RobotBaseDeviceInfo getDeviceInfo() {
    return mDeviceInfo;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  public abstract void setViewModel(@Nullable RobotSettingViewModel viewModel);

  @Nullable
  public RobotSettingViewModel getViewModel() {
    return mViewModel;
  }
}
