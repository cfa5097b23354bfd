/*
 * Holds the single list view of the power strip group setting layout, along with static factories
 * that inflate the layout or wrap a view already built from it. The subclass supplies the list
 * from its mapped views.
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
 * The power strip group setting screen: the list of the strip's sockets.
 */
public abstract class ActivityPowerStripGroupSettingKasauiBinding extends ViewDataBinding {
  /**
   * Final and set once by the constructor, so it refers to the same RecyclerView for the binding's
   * whole life.
   */
  @NonNull
  public final RecyclerView rvDevice;

  /**
   * _localFieldCount is how many observables a subclass may register.
   */
  protected ActivityPowerStripGroupSettingKasauiBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      RecyclerView rvDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDevice = rvDevice;
  }

  /**
   * With attachToRoot true the inflated view is added to root; otherwise root only supplies layout
   * parameters. The default DataBindingComponent is used.
   */
  @NonNull
  public static ActivityPowerStripGroupSettingKasauiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityPowerStripGroupSettingKasauiBinding>inflateInternal(inflater, R.layout.activity_power_strip_group_setting_kasaui, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Equivalent to inflate(inflater, null, false).
   */
  @NonNull
  public static ActivityPowerStripGroupSettingKasauiBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityPowerStripGroupSettingKasauiBinding>inflateInternal(inflater, R.layout.activity_power_strip_group_setting_kasaui, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from activity_power_strip_group_setting_kasaui, and casts the
   * result to this binding type.
   */
  public static ActivityPowerStripGroupSettingKasauiBinding bind(@NonNull View view) {
    return (ActivityPowerStripGroupSettingKasauiBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_power_strip_group_setting_kasaui);
  }
}
