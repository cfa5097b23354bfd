/*
 * Gives an adapter the icon, name and type views of one socket row so it can fill them for each
 * item. Nothing is bound through data binding. Rows are created through the inflate factories, or
 * wrapped with bind when the view already exists.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.kasa_android.R;

/**
 * Views of one power strip socket row of the settings: its icon, name and type.
 */
public abstract class LayoutPowerStripSettingsItemBinding extends ViewDataBinding {
  /**
   * Never null once constructed. It is assigned only in the constructor.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextViewPlus tvName;

  @NonNull
  public final TextViewPlus tvType;

  /**
   * The views arrive as icon, name, type.
   */
  protected LayoutPowerStripSettingsItemBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView ivIcon,
      TextViewPlus tvName,
      TextViewPlus tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @NonNull
  public static LayoutPowerStripSettingsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing the parent with attachToRoot false applies its layout params without adding the row
    // to it.
    return ViewDataBinding.<LayoutPowerStripSettingsItemBinding>inflateInternal(inflater, R.layout.layout_power_strip_settings_item, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPowerStripSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutPowerStripSettingsItemBinding>inflateInternal(inflater, R.layout.layout_power_strip_settings_item, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static LayoutPowerStripSettingsItemBinding bind(@NonNull View view) {
    // The view must be the root of layout_power_strip_settings_item.
    return (LayoutPowerStripSettingsItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_power_strip_settings_item);
  }
}
