/*
 * Keeps final references to the twenty-one views of the activity_robot_report_detail layout and
 * three bindable variables: an error code, a click listener and a report view model. Callers get
 * an instance from inflate or bind. The concrete subclass looks the views up by id and passes them
 * to the constructor. The setters are abstract, and each getter simply returns its protected
 * field, which stays null until the matching setter runs.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.iot.robot.setting.viewmodel.RobotReportViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import java.lang.Integer;

/**
 * Views of the robot cleaning report detail: the toolbar with its title and click area, the map frame, the
 * status and reason texts, the loading view, the record info (task type, day time, area, time, start type, dust
 * collected) and the bin emptied layout; error, clickListener and viewModel are bound to them.
 */
public abstract class ActivityRobotReportDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivDustCollected;

  /**
   * A plain ImageView, unlike the AppCompat image views beside it.
   */
  @NonNull
  public final ImageView clickArea;

  @NonNull
  public final AppCompatImageView ivStartType;

  @NonNull
  public final ConstraintLayout layoutArea;

  @NonNull
  public final LinearLayout layoutBinEmptied;

  @NonNull
  public final ConstraintLayout layoutCleanRecordInfo;

  /**
   * Typed only as a FrameLayout container. Any view that draws inside it is not a field of this
   * binding.
   */
  @NonNull
  public final FrameLayout mapView;

  @NonNull
  public final ConstraintLayout layoutRobotCleanReportToolbar;

  @NonNull
  public final ConstraintLayout layoutTime;

  @NonNull
  public final CameraLoadingView loadingView;

  @NonNull
  public final AppCompatTextView tvArea;

  @NonNull
  public final AppCompatTextView tvAreaLabel;

  @NonNull
  public final AppCompatTextView tvDayTime;

  @NonNull
  public final AppCompatTextView tvDustCollected;

  @NonNull
  public final AppCompatTextView statusView;

  @NonNull
  public final AppCompatTextView reasonView;

  @NonNull
  public final TextView tvRobotCleanReportTitle;

  @NonNull
  public final AppCompatTextView tvStartType;

  @NonNull
  public final AppCompatTextView tvTaskType;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTimeLabel;

  /**
   * Boxed Integer, so it can hold null, which is its value before setError runs.
   */
  @Bindable
  protected Integer error;

  /**
   * Null until setClickListener runs. getClickListener returns exactly what was last set.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Null until setViewModel runs.
   */
  @Bindable
  protected RobotReportViewModel viewModel;

  /**
   * Views arrive in this fixed order, which is neither alphabetical nor layout order, and a
   * subclass has to match it argument by argument. Many parameters share the AppCompatTextView
   * type, so swapping two of them still compiles but stores the wrong text view in a field.
   */
  protected ActivityRobotReportDetailBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      AppCompatImageView ivDustCollected,
      ImageView clickArea,
      AppCompatImageView ivStartType,
      ConstraintLayout layoutArea,
      LinearLayout layoutBinEmptied,
      ConstraintLayout layoutCleanRecordInfo,
      FrameLayout mapView,
      ConstraintLayout layoutRobotCleanReportToolbar,
      ConstraintLayout layoutTime,
      CameraLoadingView loadingView,
      AppCompatTextView tvArea,
      AppCompatTextView tvAreaLabel,
      AppCompatTextView tvDayTime,
      AppCompatTextView tvDustCollected,
      AppCompatTextView statusView,
      AppCompatTextView reasonView,
      TextView tvRobotCleanReportTitle,
      AppCompatTextView tvStartType,
      AppCompatTextView tvTaskType,
      AppCompatTextView tvTime,
      AppCompatTextView tvTimeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDustCollected = ivDustCollected;
    this.clickArea = clickArea;
    this.ivStartType = ivStartType;
    this.layoutArea = layoutArea;
    this.layoutBinEmptied = layoutBinEmptied;
    this.layoutCleanRecordInfo = layoutCleanRecordInfo;
    this.mapView = mapView;
    this.layoutRobotCleanReportToolbar = layoutRobotCleanReportToolbar;
    this.layoutTime = layoutTime;
    this.loadingView = loadingView;
    this.tvArea = tvArea;
    this.tvAreaLabel = tvAreaLabel;
    this.tvDayTime = tvDayTime;
    this.tvDustCollected = tvDustCollected;
    this.statusView = statusView;
    this.reasonView = reasonView;
    this.tvRobotCleanReportTitle = tvRobotCleanReportTitle;
    this.tvStartType = tvStartType;
    this.tvTaskType = tvTaskType;
    this.tvTime = tvTime;
    this.tvTimeLabel = tvTimeLabel;
  }

  /**
   * How the value reaches the views is up to the concrete binding. getError returns whatever is
   * held in error.
   */
  public abstract void setError(@Nullable Integer error);

  @Nullable
  public Integer getError() {
    return error;
  }

  /**
   * Abstract. The concrete binding stores the listener in clickListener, which the getter below
   * reads.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  /**
   * Abstract like the other setters. getViewModel returns the field without checking whether a
   * setter has run.
   */
  public abstract void setViewModel(@Nullable RobotReportViewModel viewModel);

  @Nullable
  public RobotReportViewModel getViewModel() {
    return viewModel;
  }

  /**
   * With attachToRoot true the inflated tree is added to root. With false, root only supplies
   * layout parameters and may be null.
   */
  @NonNull
  public static ActivityRobotReportDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityRobotReportDetailBinding>inflateInternal(inflater, R.layout.activity_robot_report_detail, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds the layout with no parent and attaches nothing, so the caller must place the root view
   * itself.
   */
  @NonNull
  public static ActivityRobotReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityRobotReportDetailBinding>inflateInternal(inflater, R.layout.activity_robot_report_detail, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a tree built from activity_robot_report_detail. The result is
   * cast to this type.
   */
  public static ActivityRobotReportDetailBinding bind(@NonNull View view) {
    return (ActivityRobotReportDetailBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_robot_report_detail);
  }
}
