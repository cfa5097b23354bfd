/*
 * Exposes the single ItemSettingLayout3 of a power-strip default-states row; the binding declares
 * no bound variables.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.widget.trv.ItemSettingLayout3;

public abstract class LayoutPowerStripDefaultStatesItemBinding extends ViewDataBinding {
  public final ItemSettingLayout3 defaultStatesItem;

  protected LayoutPowerStripDefaultStatesItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemSettingLayout3 defaultStatesItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultStatesItem = defaultStatesItem;
  }

}
