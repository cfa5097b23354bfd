/*
 * Base binding type for an alternate style of the THS settings block. Seven ItemSettingLayout2
 * rows are exposed as final public fields. The settings view model and one shared click listener
 * are kept as protected state for a subclass to bind onto those rows.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.iot.devices.ths.viewmodel.THSSettingsViewModel;
import com.jaltatia.iot.widget.trv.ItemSettingLayout2;

public abstract class LayoutThsSettingsFeatureExtKasaStyleBinding extends androidx.databinding.ViewDataBinding {
  public final ItemSettingLayout2 itemComfortConfig;

  public final ItemSettingLayout2 itemEffectiveRangeTest;

  public final ItemSettingLayout2 itemPlacementGuide;

  public final ItemSettingLayout2 itemReportMode;

  public final ItemSettingLayout2 itemTempUnit;

  public final ItemSettingLayout2 itemTips;

  public final ItemSettingLayout2 settingItemSeven;

  protected THSSettingsViewModel mViewModel;

  protected View.OnClickListener mClickListener;

  /**
   * The subclass passes the rows already cast, in this parameter order; the base only stores them.
   */
  protected LayoutThsSettingsFeatureExtKasaStyleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemSettingLayout2 itemComfortConfig, ItemSettingLayout2 itemEffectiveRangeTest,
      ItemSettingLayout2 itemPlacementGuide, ItemSettingLayout2 itemReportMode,
      ItemSettingLayout2 itemTempUnit, ItemSettingLayout2 itemTips,
      ItemSettingLayout2 settingItemSeven) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemComfortConfig = itemComfortConfig;
    this.itemEffectiveRangeTest = itemEffectiveRangeTest;
    this.itemPlacementGuide = itemPlacementGuide;
    this.itemReportMode = itemReportMode;
    this.itemTempUnit = itemTempUnit;
    this.itemTips = itemTips;
    this.settingItemSeven = settingItemSeven;
  }
}
