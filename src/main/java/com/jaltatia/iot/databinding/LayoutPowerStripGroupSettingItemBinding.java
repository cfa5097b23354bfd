/*
 * Gives the caller direct access to the five views of a group setting row: the container, device
 * icon, strip name, device name and group count. The caller fills these itself, since the layout
 * binds no data. The inflate overload that takes a parent is for building a row inside a
 * container. bind wraps a row view that is already inflated.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * One socket row of a strip group setting list: the row, the device icon, the strip and device names and the
 * group count.
 */
public abstract class LayoutPowerStripGroupSettingItemBinding extends ViewDataBinding {
  /**
   * Never null once constructed. Each field is final and assigned only in the constructor.
   */
  @NonNull
  public final ConstraintLayout clGroup;

  @NonNull
  public final ImageView imageDeviceIcon;

  @NonNull
  public final TextView textDeviceName;

  @NonNull
  public final TextView textGroupCount;

  @NonNull
  public final TextView textStripName;

  /**
   * The parameters follow field-name order, not the order the views appear in the layout, so
   * subclasses must pass their slots to match.
   */
  protected LayoutPowerStripGroupSettingItemBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ConstraintLayout clGroup,
      ImageView imageDeviceIcon,
      TextView textDeviceName,
      TextView textGroupCount,
      TextView textStripName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clGroup = clGroup;
    this.imageDeviceIcon = imageDeviceIcon;
    this.textDeviceName = textDeviceName;
    this.textGroupCount = textGroupCount;
    this.textStripName = textStripName;
  }

  @NonNull
  public static LayoutPowerStripGroupSettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing the parent with attachToRoot false gives the row the parent's layout params without
    // adding it to the parent.
    return ViewDataBinding.<LayoutPowerStripGroupSettingItemBinding>inflateInternal(inflater, R.layout.layout_power_strip_group_setting_item, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPowerStripGroupSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutPowerStripGroupSettingItemBinding>inflateInternal(inflater, R.layout.layout_power_strip_group_setting_item, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static LayoutPowerStripGroupSettingItemBinding bind(@NonNull View view) {
    // The view must be the root of layout_power_strip_group_setting_item.
    return (LayoutPowerStripGroupSettingItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_power_strip_group_setting_item);
  }
}
