/*
 * Exposes the frost protection setting row as a non-null field. Three static factories inflate
 * activity_trv_set_frost_protection, or bind a view already inflated from it, each through the
 * default data binding component.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.iot.widget.trv.ItemSettingLayout2;
import com.jaltatia.kasa_android.R;

/**
 * Views of the frost protection setting: the setting row that opens the picker.
 */
public abstract class ActivityTrvSetFrostProtectionBinding extends ViewDataBinding {
  /**
   * The binding's only view besides the root, filled in by the protected constructor.
   */
  @NonNull
  public final ItemSettingLayout2 itemSettingInfo;

  protected ActivityTrvSetFrostProtectionBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ItemSettingLayout2 itemSettingInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSettingInfo = itemSettingInfo;
  }

  @NonNull
  public static ActivityTrvSetFrostProtectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates with the given parent. The inflated view is added to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityTrvSetFrostProtectionBinding>inflateInternal(inflater, R.layout.activity_trv_set_frost_protection, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTrvSetFrostProtectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflater drops layout parameters on the layout's root element.
    return ViewDataBinding.<ActivityTrvSetFrostProtectionBinding>inflateInternal(inflater, R.layout.activity_trv_set_frost_protection, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTrvSetFrostProtectionBinding bind(@NonNull View view) {
    return (ActivityTrvSetFrostProtectionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_trv_set_frost_protection);
  }
}
