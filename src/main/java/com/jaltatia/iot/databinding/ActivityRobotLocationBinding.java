/*
 * Holds the robot location screen's toolbar and location list as final fields set once by the
 * constructor, with no bindable variables. The view arguments must come in the order toolbar, then
 * list.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.widget.ToolBar;

public abstract class ActivityRobotLocationBinding extends ViewDataBinding {
  @NonNull
  public final ToolBar toolbar;

  @NonNull
  public final RecyclerView locationList;

  protected ActivityRobotLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ToolBar toolbar, RecyclerView locationList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.locationList = locationList;
  }
}
