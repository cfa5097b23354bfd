package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.iot.devices.ths.viewmodel.THSSettingsViewModel;
import com.jaltatia.iot.widget.trv.ItemSettingLayout2;

/**
 * Kasa-style version of the settings list with seven ItemSettingLayout2 rows; all seven take the
 * click listener and some follow the user-role LiveData.
 */
public abstract class LayoutThsSettingsFeatureExtKasaStyleBinding extends androidx.databinding.ViewDataBinding {
  public final ItemSettingLayout2 settingItemOne;

  public final ItemSettingLayout2 settingItemTwo;

  public final ItemSettingLayout2 settingItemThree;

  public final ItemSettingLayout2 settingItemFour;

  public final ItemSettingLayout2 settingItemFive;

  public final ItemSettingLayout2 settingItemSix;

  public final ItemSettingLayout2 settingItemSeven;

  protected THSSettingsViewModel mViewModel;

  protected View.OnClickListener mClickListener;

  /**
   * The rows arrive in field order; the subclass constructor picks each from its own layout index.
   */
  protected LayoutThsSettingsFeatureExtKasaStyleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemSettingLayout2 settingItemOne, ItemSettingLayout2 settingItemTwo,
      ItemSettingLayout2 settingItemThree, ItemSettingLayout2 settingItemFour,
      ItemSettingLayout2 settingItemFive, ItemSettingLayout2 settingItemSix,
      ItemSettingLayout2 settingItemSeven) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingItemOne = settingItemOne;
    this.settingItemTwo = settingItemTwo;
    this.settingItemThree = settingItemThree;
    this.settingItemFour = settingItemFour;
    this.settingItemFive = settingItemFive;
    this.settingItemSix = settingItemSix;
    this.settingItemSeven = settingItemSeven;
  }
}
