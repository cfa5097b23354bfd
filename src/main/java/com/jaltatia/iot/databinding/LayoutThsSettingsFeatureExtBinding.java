/*
 * Base binding type for a THS settings block made of four info rows, two setting rows, a
 * report-mode row and a divider above tips. Each view is exposed as a final public field for
 * outside code. The settings view model and a shared click listener are kept as protected state,
 * which a subclass binds onto those rows.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.iot.devices.ths.viewmodel.THSSettingsViewModel;
import com.jaltatia.iot.widget.ItemSettingLayoutNew;
import com.jaltatia.iot.widget.viewgroup.ItemInfoLayout;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

public abstract class LayoutThsSettingsFeatureExtBinding extends androidx.databinding.ViewDataBinding {
  public final View dividerAboveTips;

  public final ItemInfoLayout firstInfoLayout;

  public final ItemInfoLayout secondInfoLayout;

  public final ItemInfoLayout thirdInfoLayout;

  public final ItemSettingLayout firstSettingLayout;

  public final ItemSettingLayout secondSettingLayout;

  public final ItemInfoLayout fourthInfoLayout;

  public final ItemSettingLayoutNew itemReportMode;

  protected THSSettingsViewModel mViewModel;

  protected View.OnClickListener mClickListener;

  /**
   * The subclass passes the views already cast, in this parameter order; the base only stores
   * them, and _localFieldCount sizes the observable slots in the parent class.
   */
  protected LayoutThsSettingsFeatureExtBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View dividerAboveTips, ItemInfoLayout firstInfoLayout,
      ItemInfoLayout secondInfoLayout, ItemInfoLayout thirdInfoLayout,
      ItemSettingLayout firstSettingLayout, ItemSettingLayout secondSettingLayout,
      ItemInfoLayout fourthInfoLayout, ItemSettingLayoutNew itemReportMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerAboveTips = dividerAboveTips;
    this.firstInfoLayout = firstInfoLayout;
    this.secondInfoLayout = secondInfoLayout;
    this.thirdInfoLayout = thirdInfoLayout;
    this.firstSettingLayout = firstSettingLayout;
    this.secondSettingLayout = secondSettingLayout;
    this.fourthInfoLayout = fourthInfoLayout;
    this.itemReportMode = itemReportMode;
  }
}
