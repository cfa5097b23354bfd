/*
 * Holds the views of a dimmer plug settings section: a divider and six ItemSettingLayout rows,
 * each kept as a final public field assigned once in the constructor. It also declares a
 * DimmerPlugSettingsViewModel and a click listener as protected bindable variables, which a
 * concrete subclass fills and binds into these rows. The binding component, root and
 * observable-field count pass straight through to ViewDataBinding.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devices.dimmerplug.viewmodel.DimmerPlugSettingsViewModel;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

public abstract class LayoutDimmerPlugSettingsFeatureExtBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ItemSettingLayout firstSettingItem;

  @NonNull
  public final ItemSettingLayout secondSettingItem;

  @NonNull
  public final ItemSettingLayout thirdSettingItem;

  @NonNull
  public final ItemSettingLayout fourthSettingItem;

  @NonNull
  public final ItemSettingLayout fifthSettingItem;

  @NonNull
  public final ItemSettingLayout sixthSettingItem;

  protected DimmerPlugSettingsViewModel viewModel;

  protected View.OnClickListener clickHandler;

  protected LayoutDimmerPlugSettingsFeatureExtBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, ItemSettingLayout firstSettingItem,
      ItemSettingLayout secondSettingItem, ItemSettingLayout thirdSettingItem,
      ItemSettingLayout fourthSettingItem, ItemSettingLayout fifthSettingItem,
      ItemSettingLayout sixthSettingItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.firstSettingItem = firstSettingItem;
    this.secondSettingItem = secondSettingItem;
    this.thirdSettingItem = thirdSettingItem;
    this.fourthSettingItem = fourthSettingItem;
    this.fifthSettingItem = fifthSettingItem;
    this.sixthSettingItem = sixthSettingItem;
  }
}
