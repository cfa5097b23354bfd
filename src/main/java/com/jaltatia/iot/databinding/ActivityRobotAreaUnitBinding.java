/*
 * Holds the toolbar and unit list of the robot area unit layout, along with static factories that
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
 * Views of the robot area unit choice: the toolbar with its save action and the list of units.
 */
public abstract class ActivityRobotAreaUnitBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView locationList;

  @NonNull
  public final ToolBar toolBar;

  /**
   * The subclass passes the views cast from its bindings array, plus the count of observables it
   * may register.
   */
  protected ActivityRobotAreaUnitBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      RecyclerView locationList,
      ToolBar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationList = locationList;
    this.toolBar = toolBar;
  }

  /**
   * With attachToRoot true the inflated view is added to root; otherwise root only supplies layout
   * parameters. The default DataBindingComponent is used.
   */
  @NonNull
  public static ActivityRobotAreaUnitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityRobotAreaUnitBinding>inflateInternal(inflater, R.layout.activity_robot_area_unit, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Equivalent to inflate(inflater, null, false).
   */
  @NonNull
  public static ActivityRobotAreaUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityRobotAreaUnitBinding>inflateInternal(inflater, R.layout.activity_robot_area_unit, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from activity_robot_area_unit, and casts the result to this
   * binding type.
   */
  public static ActivityRobotAreaUnitBinding bind(@NonNull View view) {
    return (ActivityRobotAreaUnitBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_robot_area_unit);
  }
}
