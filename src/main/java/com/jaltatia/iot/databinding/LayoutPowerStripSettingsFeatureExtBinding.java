/*
 * Exposes three setting rows and the sockets RecyclerView to the settings screen, which configures
 * them itself because nothing is bound. The static factories inflate or wrap the layout through
 * the library. The library creates the concrete binding, which assigns these final fields once.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

/**
 * Views of the power strip settings feature part: the first, second and third setting rows and the sockets list.
 */
public abstract class LayoutPowerStripSettingsFeatureExtBinding extends ViewDataBinding {
  /**
   * Never null once constructed. Every field here is assigned only in the constructor.
   */
  @NonNull
  public final ItemSettingLayout firstItem;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ItemSettingLayout secondItem;

  @NonNull
  public final ItemSettingLayout thirdItem;

  /**
   * The views arrive in field-name order: first row, list, second row, third row.
   */
  protected LayoutPowerStripSettingsFeatureExtBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ItemSettingLayout firstItem,
      RecyclerView itemList,
      ItemSettingLayout secondItem,
      ItemSettingLayout thirdItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstItem = firstItem;
    this.itemList = itemList;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
  }

  @NonNull
  public static LayoutPowerStripSettingsFeatureExtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the root comes back unattached but sized by root's layout params.
    return ViewDataBinding.<LayoutPowerStripSettingsFeatureExtBinding>inflateInternal(inflater, R.layout.layout_power_strip_settings_feature_ext, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPowerStripSettingsFeatureExtBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutPowerStripSettingsFeatureExtBinding>inflateInternal(inflater, R.layout.layout_power_strip_settings_feature_ext, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static LayoutPowerStripSettingsFeatureExtBinding bind(@NonNull View view) {
    // The view must be the root of layout_power_strip_settings_feature_ext.
    return (LayoutPowerStripSettingsFeatureExtBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_power_strip_settings_feature_ext);
  }
}
