/*
 * Typed reference to the group setting screen's list, with static helpers that inflate or bind
 * R.layout.activity_switch_strip_group_setting_kasaui through ViewDataBinding and the default
 * binding component. The layout declares no variables, so callers use only the list field.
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
import com.jaltatia.kasa_android.R;

/**
 * The switch strip group setting screen: the list of the strip's switches.
 */
public abstract class ActivitySwitchStripGroupSettingKasauiBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView deviceList;

  /**
   * The list arrives already found and cast by the subclass. _localFieldCount goes to
   * ViewDataBinding.
   */
  protected ActivitySwitchStripGroupSettingKasauiBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      RecyclerView deviceList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceList = deviceList;
  }

  @NonNull
  public static ActivitySwitchStripGroupSettingKasauiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters, and the caller adds getRoot() to
    // a parent.
    return ViewDataBinding.<ActivitySwitchStripGroupSettingKasauiBinding>inflateInternal(inflater, R.layout.activity_switch_strip_group_setting_kasaui, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySwitchStripGroupSettingKasauiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters.
    return ViewDataBinding.<ActivitySwitchStripGroupSettingKasauiBinding>inflateInternal(inflater, R.layout.activity_switch_strip_group_setting_kasaui, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySwitchStripGroupSettingKasauiBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; the result is cast to this type.
    return (ActivitySwitchStripGroupSettingKasauiBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_switch_strip_group_setting_kasaui);
  }
}
