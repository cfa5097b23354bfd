/*
 * Holds final references to the sixteen views of activity_robot_report_list and declares no
 * bindable variables, so this class has no setters and code changes the screen through these
 * fields. An instance comes from inflate, which builds the layout, or from bind, which wraps a
 * tree already built from it. In both cases a concrete subclass finds the views by id and passes
 * them to the constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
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
 * Views of the robot cleaning report list: the toolbar, the refresh layout with the device image, the totals
 * (tasks, area, time with their labels and units), the reports list, the empty layout and the loading view.
 */
public abstract class ActivityRobotReportListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivDevice;

  @NonNull
  public final LinearLayout layoutEmpty;

  /**
   * The pull-to-refresh container from the app's spring view widgets. This binding only holds it
   * and sets no listener.
   */
  @NonNull
  public final PullToRefreshContainer layoutRefresh;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A ToolBar, despite the layout prefix in its name.
   */
  @NonNull
  public final ToolBar layoutToolbar;

  @NonNull
  public final CameraLoadingView liveLoadingView;

  @NonNull
  public final RecyclerView rvCleaningReports;

  @NonNull
  public final AppCompatTextView tvCompleteTask;

  @NonNull
  public final AppCompatTextView tvTotalArea;

  @NonNull
  public final AppCompatTextView tvTotalAreaLabel;

  @NonNull
  public final AppCompatTextView tvTotalAreaUnit;

  /**
   * Total time is shown as two numbers, hours here and minutes in tvTotalTimeMinute, each paired
   * with its own unit view.
   */
  @NonNull
  public final AppCompatTextView tvTotalTimeHour;

  @NonNull
  public final AppCompatTextView tvTotalTimeHourUnit;

  @NonNull
  public final AppCompatTextView tvTotalTimeLabel;

  @NonNull
  public final AppCompatTextView tvTotalTimeMinute;

  @NonNull
  public final AppCompatTextView tvTotalTimeMinuteUnit;

  /**
   * Parameters follow the field order above. A subclass must pass each view in its own slot, and
   * since twelve of them are AppCompatTextView, a swap still compiles but puts the wrong text in
   * the wrong place.
   */
  protected ActivityRobotReportListBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      AppCompatImageView ivDevice,
      LinearLayout layoutEmpty,
      PullToRefreshContainer layoutRefresh,
      ConstraintLayout rootLayout,
      ToolBar layoutToolbar,
      CameraLoadingView liveLoadingView,
      RecyclerView rvCleaningReports,
      AppCompatTextView tvCompleteTask,
      AppCompatTextView tvTotalArea,
      AppCompatTextView tvTotalAreaLabel,
      AppCompatTextView tvTotalAreaUnit,
      AppCompatTextView tvTotalTimeHour,
      AppCompatTextView tvTotalTimeHourUnit,
      AppCompatTextView tvTotalTimeLabel,
      AppCompatTextView tvTotalTimeMinute,
      AppCompatTextView tvTotalTimeMinuteUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDevice = ivDevice;
    this.layoutEmpty = layoutEmpty;
    this.layoutRefresh = layoutRefresh;
    this.rootLayout = rootLayout;
    this.layoutToolbar = layoutToolbar;
    this.liveLoadingView = liveLoadingView;
    this.rvCleaningReports = rvCleaningReports;
    this.tvCompleteTask = tvCompleteTask;
    this.tvTotalArea = tvTotalArea;
    this.tvTotalAreaLabel = tvTotalAreaLabel;
    this.tvTotalAreaUnit = tvTotalAreaUnit;
    this.tvTotalTimeHour = tvTotalTimeHour;
    this.tvTotalTimeHourUnit = tvTotalTimeHourUnit;
    this.tvTotalTimeLabel = tvTotalTimeLabel;
    this.tvTotalTimeMinute = tvTotalTimeMinute;
    this.tvTotalTimeMinuteUnit = tvTotalTimeMinuteUnit;
  }

  /**
   * With attachToRoot true the inflated views join root. With false, root only provides layout
   * parameters and may be null.
   */
  @NonNull
  public static ActivityRobotReportListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityRobotReportListBinding>inflateInternal(inflater, R.layout.activity_robot_report_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attaching, so the caller adds the returned root view where it is needed.
   */
  @NonNull
  public static ActivityRobotReportListBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityRobotReportListBinding>inflateInternal(inflater, R.layout.activity_robot_report_list, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a tree built from activity_robot_report_list. The result is cast
   * to this type.
   */
  public static ActivityRobotReportListBinding bind(@NonNull View view) {
    return (ActivityRobotReportListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_robot_report_list);
  }
}
