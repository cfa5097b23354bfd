/*
 * Holds references to a settings layout's setting item, title bar and tip text, which the binding
 * subclass resolves and passes in; it declares no variables or listeners.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.titlebar.TitleBarView;
import com.jaltatia.iot.widget.trv.ItemSettingLayout2;

public abstract class LayoutKasaTrvOneSelectSettingsBinding extends androidx.databinding.ViewDataBinding {
  public final ItemSettingLayout2 itemSettingInfo;

  public final TitleBarView titleBar;

  public final TextViewPlus tvTip;

  /**
   * Each view is stored as given, and the subclass passes the views in this parameter order.
   */
  protected LayoutKasaTrvOneSelectSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemSettingLayout2 itemSettingInfo, TitleBarView titleBar,
      TextViewPlus tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSettingInfo = itemSettingInfo;
    this.titleBar = titleBar;
    this.tvTip = tvTip;
  }
}
