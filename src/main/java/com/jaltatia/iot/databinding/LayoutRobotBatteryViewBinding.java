/*
 * Holds the charging icon and inner icon of layout_robot_battery_view. It also offers inflate and
 * bind entry points, all of which use the default binding component. The subclass passes the two
 * image views into the protected constructor, and callers read them through the final fields.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Views of the robot battery view.
 */
public abstract class LayoutRobotBatteryViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivChargingIcon;

  @NonNull
  public final ImageView ivInnerIcon;

  /**
   * Both parameters are ImageView, so swapping them still compiles. The subclass must pass the
   * charging icon first and the inner icon second.
   */
  protected LayoutRobotBatteryViewBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView ivChargingIcon,
      ImageView ivInnerIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChargingIcon = ivChargingIcon;
    this.ivInnerIcon = ivInnerIcon;
  }

  @NonNull
  public static LayoutRobotBatteryViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutRobotBatteryViewBinding>inflateInternal(inflater, R.layout.layout_robot_battery_view, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutRobotBatteryViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<LayoutRobotBatteryViewBinding>inflateInternal(inflater, R.layout.layout_robot_battery_view, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static LayoutRobotBatteryViewBinding bind(@NonNull View view) {
    return (LayoutRobotBatteryViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_robot_battery_view);
  }
}
