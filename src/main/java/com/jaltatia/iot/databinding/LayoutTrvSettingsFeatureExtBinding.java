/*
 * Abstract binding for a panel of eleven feature-setting rows, nine ItemSettingLayout and two
 * ItemInfoLayout, plus the TRVSettingsViewModel and click-listener variables that drive them. A
 * subclass passes the views to the constructor and stores the two variables in the protected
 * fields, which its binding pass then reads.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel;
import com.jaltatia.iot.widget.viewgroup.ItemInfoLayout;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

public abstract class LayoutTrvSettingsFeatureExtBinding extends ViewDataBinding {
  public final ItemSettingLayout eleventhFeatureSetting;

  public final ItemSettingLayout fifteenthFeatureSetting;

  public final ItemSettingLayout firstFeatureSetting;

  public final ItemSettingLayout fourteenthFeatureSetting;

  public final ItemInfoLayout fourthFeatureSetting;

  public final ItemInfoLayout secondFeatureSetting;

  public final ItemSettingLayout seventhFeatureSetting;

  public final ItemSettingLayout sixthFeatureSetting;

  public final ItemSettingLayout thirdFeatureSetting;

  public final ItemSettingLayout thirteenthFeatureSetting;

  public final ItemSettingLayout twelfthFeatureSetting;

  /**
   * Protected so a subclass setter can store it and its binding pass can read it; null until set.
   */
  protected View.OnClickListener mClickListener;

  /**
   * Source of the row values, visibilities and enabled states that the subclass binding pass
   * reads; null until set.
   */
  protected TRVSettingsViewModel mViewModel;

  /**
   * Arguments come in alphabetical field order, not row order, and most share the
   * ItemSettingLayout type. Passing two of them in swapped slots therefore compiles but binds the
   * wrong rows.
   */
  protected LayoutTrvSettingsFeatureExtBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemSettingLayout eleventhFeatureSetting,
      ItemSettingLayout fifteenthFeatureSetting, ItemSettingLayout firstFeatureSetting,
      ItemSettingLayout fourteenthFeatureSetting, ItemInfoLayout fourthFeatureSetting,
      ItemInfoLayout secondFeatureSetting, ItemSettingLayout seventhFeatureSetting,
      ItemSettingLayout sixthFeatureSetting, ItemSettingLayout thirdFeatureSetting,
      ItemSettingLayout thirteenthFeatureSetting, ItemSettingLayout twelfthFeatureSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eleventhFeatureSetting = eleventhFeatureSetting;
    this.fifteenthFeatureSetting = fifteenthFeatureSetting;
    this.firstFeatureSetting = firstFeatureSetting;
    this.fourteenthFeatureSetting = fourteenthFeatureSetting;
    this.fourthFeatureSetting = fourthFeatureSetting;
    this.secondFeatureSetting = secondFeatureSetting;
    this.seventhFeatureSetting = seventhFeatureSetting;
    this.sixthFeatureSetting = sixthFeatureSetting;
    this.thirdFeatureSetting = thirdFeatureSetting;
    this.thirteenthFeatureSetting = thirteenthFeatureSetting;
    this.twelfthFeatureSetting = twelfthFeatureSetting;
  }
}
