/*
 * Holds final references to the eight views of activity_robot_schedule, with no bindable
 * variables, so callers change the screen through these fields directly. inflate builds the layout
 * and bind wraps an already built tree. Either way, a concrete subclass locates the views and
 * hands them to the constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.jaltatia.iot.widget.ToolBar;
import com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

/**
 * Views of the robot schedule list: the toolbar, the refresh layout with the list, the empty layout (image,
 * message, add schedule) and the loading view.
 */
public abstract class ActivityRobotScheduleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ConstraintLayout layoutEmpty;

  /**
   * The pull-to-refresh container from the app's spring view widgets. This class adds no behaviour
   * to it.
   */
  @NonNull
  public final PullToRefreshContainer layoutRefresh;

  @NonNull
  public final ToolBar layoutToolbar;

  @NonNull
  public final CameraLoadingView liveLoadingView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * An AppCompatTextView, while tvAddScheduleMsg is a plain TextView.
   */
  @NonNull
  public final AppCompatTextView tvAddSchedule;

  @NonNull
  public final TextView tvAddScheduleMsg;

  /**
   * Views must be passed in the same order as the fields above. Both image and layout types differ
   * between neighbours, so most swaps fail to compile.
   */
  protected ActivityRobotScheduleBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView ivEmpty,
      ConstraintLayout layoutEmpty,
      PullToRefreshContainer layoutRefresh,
      ToolBar layoutToolbar,
      CameraLoadingView liveLoadingView,
      RecyclerView recyclerView,
      AppCompatTextView tvAddSchedule,
      TextView tvAddScheduleMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmpty = ivEmpty;
    this.layoutEmpty = layoutEmpty;
    this.layoutRefresh = layoutRefresh;
    this.layoutToolbar = layoutToolbar;
    this.liveLoadingView = liveLoadingView;
    this.recyclerView = recyclerView;
    this.tvAddSchedule = tvAddSchedule;
    this.tvAddScheduleMsg = tvAddScheduleMsg;
  }

  /**
   * attachToRoot true adds the views to root. With false, root only gives layout parameters and
   * may be null.
   */
  @NonNull
  public static ActivityRobotScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityRobotScheduleBinding>inflateInternal(inflater, R.layout.activity_robot_schedule, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attaching, so the caller places the returned root.
   */
  @NonNull
  public static ActivityRobotScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityRobotScheduleBinding>inflateInternal(inflater, R.layout.activity_robot_schedule, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a tree built from activity_robot_schedule. The result is cast to
   * this type.
   */
  public static ActivityRobotScheduleBinding bind(@NonNull View view) {
    return (ActivityRobotScheduleBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_robot_schedule);
  }
}
