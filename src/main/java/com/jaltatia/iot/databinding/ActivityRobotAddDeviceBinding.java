/*
 * Holds the toolbar and list of the robot add device layout, along with static factories that
 * inflate the layout or wrap a view already inflated from it. The subclass fills both fields once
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
import com.jaltatia.iot.widget.ToolBar;
import com.jaltatia.kasa_android.R;

/**
 * Views of the robot picker page: its toolbar and the list of robot models.
 */
public abstract class ActivityRobotAddDeviceBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolBar toolbar;

  /**
   * The subclass passes the views cast from its bindings array, plus the count of observables it
   * may register.
   */
  protected ActivityRobotAddDeviceBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      RecyclerView recyclerView,
      ToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * With attachToRoot true the inflated view is added to root; otherwise root only supplies layout
   * parameters. The default DataBindingComponent is used.
   */
  @NonNull
  public static ActivityRobotAddDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityRobotAddDeviceBinding>inflateInternal(inflater, R.layout.activity_robot_add_device, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Equivalent to inflate(inflater, null, false).
   */
  @NonNull
  public static ActivityRobotAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityRobotAddDeviceBinding>inflateInternal(inflater, R.layout.activity_robot_add_device, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from activity_robot_add_device, and casts the result to this
   * binding type.
   */
  public static ActivityRobotAddDeviceBinding bind(@NonNull View view) {
    return (ActivityRobotAddDeviceBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_robot_add_device);
  }
}
