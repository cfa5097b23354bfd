/*
 * Abstract binding for a layout made of one setting row and a title text, exposing both views as
 * final fields.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

public abstract class LayoutTrvOneSelectSettingsBinding extends ViewDataBinding {
  public final ItemSettingLayout settingLayout;

  public final TextView titleText;

  /**
   * Stores the views that the concrete binding has already located, and passes the local field
   * count straight to ViewDataBinding.
   */
  protected LayoutTrvOneSelectSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemSettingLayout settingLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingLayout = settingLayout;
    this.titleText = titleText;
  }
}
