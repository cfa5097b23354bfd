/*
 * Holds direct references to the seven views of the activity_robot_map_manage layout, plus two
 * bindable variables: a handler and a view model. A screen gets an instance through inflate, which
 * builds the layout, or through bind, which wraps a view tree already built from it. In both cases
 * the concrete subclass finds each view by id and passes it to the constructor. The setters are
 * left to that subclass, while the getters here only return the stored fields, so each getter
 * gives null until its setter has run.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.jaltatia.iot.robot.mapmanage.view.RobotMapManageActivity;
import com.jaltatia.iot.robot.mapmanage.viewmodel.RobotMapManageViewModel;
import com.jaltatia.iot.widget.ToolBar;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

/**
 * Views of the robot map management screen: toolbar, the map container, the path switch row, the list of maps,
 * the temporary message and the introduction container; the handler and view model are set by the screen.
 */
public abstract class ActivityRobotMapManageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout introContainer;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final TPSwitchCompat pathSwitch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout switchLayout;

  @NonNull
  public final TextView tempMessageView;

  @NonNull
  public final ToolBar toolbar;

  /**
   * Last value given to setHandler; null before that call.
   */
  @Bindable
  protected RobotMapManageActivity mHandler;

  @Bindable
  protected RobotMapManageViewModel mViewModel;

  /**
   * Views arrive in alphabetical order of field name, not layout order. A subclass must pass each
   * one in its own slot, and any change to this order must be made in the subclass's casts as
   * well.
   */
  protected ActivityRobotMapManageBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      FrameLayout introContainer,
      FrameLayout mapContainer,
      TPSwitchCompat pathSwitch,
      RecyclerView recyclerView,
      LinearLayout switchLayout,
      TextView tempMessageView,
      ToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.introContainer = introContainer;
    this.mapContainer = mapContainer;
    this.pathSwitch = pathSwitch;
    this.recyclerView = recyclerView;
    this.switchLayout = switchLayout;
    this.tempMessageView = tempMessageView;
    this.toolbar = toolbar;
  }

  public abstract void setHandler(@Nullable RobotMapManageActivity handler);

  @Nullable
  public RobotMapManageActivity getHandler() {
    return mHandler;
  }

  public abstract void setViewModel(@Nullable RobotMapManageViewModel viewModel);

  @Nullable
  public RobotMapManageViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the new views are added to root. With false, root only supplies layout
   * parameters and may be null.
   */
  @NonNull
  public static ActivityRobotMapManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityRobotMapManageBinding>inflateInternal(inflater, R.layout.activity_robot_map_manage, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with no parent and nothing attached, so the caller places the
   * root view itself.
   */
  @NonNull
  public static ActivityRobotMapManageBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityRobotMapManageBinding>inflateInternal(inflater, R.layout.activity_robot_map_manage, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a tree built from activity_robot_map_manage. The result is cast
   * to this type.
   */
  public static ActivityRobotMapManageBinding bind(@NonNull View view) {
    return (ActivityRobotMapManageBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_robot_map_manage);
  }
}
