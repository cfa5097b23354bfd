/*
 * Exposes the child protection switch as a non-null field. Three static factories inflate
 * activity_trv_set_child_protection, or bind an already inflated view, through the default data
 * binding component. ActivityTrvSetChildProtectionBindingImpl supplies the switch through the
 * protected constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Views of the valve's child protection setting: its switch.
 */
public abstract class ActivityTrvSetChildProtectionBinding extends ViewDataBinding {
  @NonNull
  public final TPSwitchCompat switchButton;

  protected ActivityTrvSetChildProtectionBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TPSwitchCompat switchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchButton = switchButton;
  }

  /**
   * attachToRoot decides whether the inflated layout is added to root or root is only used for
   * layout parameters.
   */
  @NonNull
  public static ActivityTrvSetChildProtectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityTrvSetChildProtectionBinding>inflateInternal(inflater, R.layout.activity_trv_set_child_protection, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form, with no parent and no attaching.
   */
  @NonNull
  public static ActivityTrvSetChildProtectionBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityTrvSetChildProtectionBinding>inflateInternal(inflater, R.layout.activity_trv_set_child_protection, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * view should be the root of an inflated activity_trv_set_child_protection.
   */
  public static ActivityTrvSetChildProtectionBinding bind(@NonNull View view) {
    return (ActivityTrvSetChildProtectionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_trv_set_child_protection);
  }
}
