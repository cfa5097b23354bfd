/*
 * Declares the view fields and the two bound variables that
 * LayoutWifiSwitchSettingsFeatureExtBindingImpl fills in. The constructor only stores the views it
 * is handed and passes the observable slot count on to ViewDataBinding.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devices.wifiswitch.viewmodel.WiFiSwitchSettingsViewModel;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

public abstract class LayoutWifiSwitchSettingsFeatureExtBinding extends ViewDataBinding {
  /**
   * Read on each binding pass and given to the settings rows; replaced through setClickListener in
   * the implementation.
   */
  protected View.OnClickListener mClickListener;

  protected WiFiSwitchSettingsViewModel mViewModel;

  /**
   * Bound to no expression; the implementation locates it by id rather than by tag.
   */
  public final View divider;

  public final ItemSettingLayout settingItem1;

  public final ItemSettingLayout settingItem2;

  public final ItemSettingLayout settingItem3;

  public final ItemSettingLayout settingItem4;

  public final ItemSettingLayout settingItem5;

  public final ItemSettingLayout settingItem6;

  protected LayoutWifiSwitchSettingsFeatureExtBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, ItemSettingLayout settingItem1,
      ItemSettingLayout settingItem2, ItemSettingLayout settingItem3,
      ItemSettingLayout settingItem4, ItemSettingLayout settingItem5,
      ItemSettingLayout settingItem6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.settingItem1 = settingItem1;
    this.settingItem2 = settingItem2;
    this.settingItem3 = settingItem3;
    this.settingItem4 = settingItem4;
    this.settingItem5 = settingItem5;
    this.settingItem6 = settingItem6;
  }
}
