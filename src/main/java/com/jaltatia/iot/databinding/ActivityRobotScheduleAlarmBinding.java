/*
 * Holds final references to the eight views of activity_robot_schedule_alarm, with no bindable
 * variables, so any change to the screen goes through these fields. Instances come from inflate,
 * which builds the layout, or from bind, which wraps an existing tree. A concrete subclass looks
 * the views up and passes them to the constructor in a fixed order.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.jaltatia.iot.widget.ToolBar;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.NumberPickerView;

/**
 * Views of the robot schedule alarm choice: the toolbar, the none row with its text and check, the alarm list
 * and the time select layout with its number picker and minutes-before text.
 */
public abstract class ActivityRobotScheduleAlarmBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivNoneCheck;

  @NonNull
  public final LinearLayout layoutNone;

  @NonNull
  public final ConstraintLayout layoutTimeSelect;

  /**
   * A ToolBar, despite the layout prefix in its name.
   */
  @NonNull
  public final ToolBar layoutToolbar;

  @NonNull
  public final RecyclerView rvAlarmItem;

  @NonNull
  public final TextView tvItemNone;

  @NonNull
  public final AppCompatTextView tvMinutesBefore;

  /**
   * Held only as a reference. This class sets no range, value or listener on the picker.
   */
  @NonNull
  public final NumberPickerView viewPickNumber;

  /**
   * Argument order must match the field order above. tvItemNone is a plain TextView while
   * tvMinutesBefore is an AppCompatTextView, so those two cannot trade places without a type
   * error.
   */
  protected ActivityRobotScheduleAlarmBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      AppCompatImageView ivNoneCheck,
      LinearLayout layoutNone,
      ConstraintLayout layoutTimeSelect,
      ToolBar layoutToolbar,
      RecyclerView rvAlarmItem,
      TextView tvItemNone,
      AppCompatTextView tvMinutesBefore,
      NumberPickerView viewPickNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNoneCheck = ivNoneCheck;
    this.layoutNone = layoutNone;
    this.layoutTimeSelect = layoutTimeSelect;
    this.layoutToolbar = layoutToolbar;
    this.rvAlarmItem = rvAlarmItem;
    this.tvItemNone = tvItemNone;
    this.tvMinutesBefore = tvMinutesBefore;
    this.viewPickNumber = viewPickNumber;
  }

  /**
   * With attachToRoot true the views are added to root. With false, root only lends layout
   * parameters and may be null.
   */
  @NonNull
  public static ActivityRobotScheduleAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityRobotScheduleAlarmBinding>inflateInternal(inflater, R.layout.activity_robot_schedule_alarm, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds the layout with no parent and nothing attached.
   */
  @NonNull
  public static ActivityRobotScheduleAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityRobotScheduleAlarmBinding>inflateInternal(inflater, R.layout.activity_robot_schedule_alarm, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a tree built from activity_robot_schedule_alarm. The result is
   * cast to this type.
   */
  public static ActivityRobotScheduleAlarmBinding bind(@NonNull View view) {
    return (ActivityRobotScheduleAlarmBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_robot_schedule_alarm);
  }
}
