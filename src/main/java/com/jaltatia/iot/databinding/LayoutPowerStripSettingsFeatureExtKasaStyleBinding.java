/*
 * Exposes the default-state, LED and location setting rows and the sockets list as final fields,
 * which the screen fills in itself because no data is bound. Its rows are ItemSettingLayout2
 * rather than the ItemSettingLayout of LayoutPowerStripSettingsFeatureExtBinding. The two bindings
 * share no type below ViewDataBinding, so code that uses either one must handle each separately.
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
import com.jaltatia.iot.widget.trv.ItemSettingLayout2;
import com.jaltatia.kasa_android.R;

/**
 * Views of the classic-style power strip settings feature part: the first and third rows, the LED row and the
 * sockets list.
 */
public abstract class LayoutPowerStripSettingsFeatureExtKasaStyleBinding extends ViewDataBinding {
  /**
   * Never null once constructed. Each field is assigned once in the constructor.
   */
  @NonNull
  public final ItemSettingLayout2 itemDefaultState2;

  @NonNull
  public final ItemSettingLayout2 itemLed;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ItemSettingLayout2 itemPowerStripLocation;

  /**
   * The parameters are in field-name order: default state, LED, list, location.
   */
  protected LayoutPowerStripSettingsFeatureExtKasaStyleBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ItemSettingLayout2 itemDefaultState2,
      ItemSettingLayout2 itemLed,
      RecyclerView itemList,
      ItemSettingLayout2 itemPowerStripLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemDefaultState2 = itemDefaultState2;
    this.itemLed = itemLed;
    this.itemList = itemList;
    this.itemPowerStripLocation = itemPowerStripLocation;
  }

  @NonNull
  public static LayoutPowerStripSettingsFeatureExtKasaStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the returned view is not added
    // to it.
    return ViewDataBinding.<LayoutPowerStripSettingsFeatureExtKasaStyleBinding>inflateInternal(inflater, R.layout.layout_power_strip_settings_feature_ext_kasa_style, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPowerStripSettingsFeatureExtKasaStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutPowerStripSettingsFeatureExtKasaStyleBinding>inflateInternal(inflater, R.layout.layout_power_strip_settings_feature_ext_kasa_style, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static LayoutPowerStripSettingsFeatureExtKasaStyleBinding bind(@NonNull View view) {
    // The view must be the inflated root of this layout.
    return (LayoutPowerStripSettingsFeatureExtKasaStyleBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_power_strip_settings_feature_ext_kasa_style);
  }
}
