/*
 * Declares the views and bindable variables for the robot general settings screen: five setting
 * rows, a toolbar, two nullable Boolean toggles and one click listener. A concrete subclass fills
 * the final view fields through the constructor and implements the three setters, which store the
 * value and schedule a rebind.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.widget.ItemSettingLayoutNew;
import com.jaltatia.iot.widget.ToolBar;

public abstract class ActivityRobotGeneralSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ItemSettingLayoutNew itemAreaUnit;

  @NonNull
  public final ItemSettingLayoutNew itemLanguage;

  @NonNull
  public final ItemSettingLayoutNew itemLedControls;

  @NonNull
  public final ItemSettingLayoutNew itemNetworkManagement;

  @NonNull
  public final ItemSettingLayoutNew itemVolume;

  @NonNull
  public final ToolBar toolbar;

  /**
   * May be null; the subclass treats null the same as false when choosing a row's visibility.
   */
  @Bindable
  protected Boolean mToggleOneOn;

  @Bindable
  protected Boolean mToggleTwoOn;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The view arguments arrive in this fixed order, so a subclass must pass each view in the
   * position of its field.
   */
  protected ActivityRobotGeneralSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemSettingLayoutNew itemAreaUnit, ItemSettingLayoutNew itemLanguage,
      ItemSettingLayoutNew itemLedControls, ItemSettingLayoutNew itemNetworkManagement,
      ItemSettingLayoutNew itemVolume, ToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAreaUnit = itemAreaUnit;
    this.itemLanguage = itemLanguage;
    this.itemLedControls = itemLedControls;
    this.itemNetworkManagement = itemNetworkManagement;
    this.itemVolume = itemVolume;
    this.toolbar = toolbar;
  }

  public abstract void setToggleOneOn(@Nullable Boolean toggleOneOn);

  public abstract void setToggleTwoOn(@Nullable Boolean toggleTwoOn);

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
