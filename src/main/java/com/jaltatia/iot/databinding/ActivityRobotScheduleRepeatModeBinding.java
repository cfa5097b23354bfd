/*
 * Holds final references to the five views of activity_robot_schedule_repeat_mode and declares no
 * bindable variables. inflate builds the layout and bind wraps an existing tree. The concrete
 * subclass resolves the views by id and passes them to the constructor in the order of its
 * parameters.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.jaltatia.kasa_android.R;

/**
 * Views of the robot schedule repeat choice: the list of repeat modes and the custom row with its title, repeat
 * text and check indicator.
 */
public abstract class ActivityRobotScheduleRepeatModeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView customIndicator;

  @NonNull
  public final RelativeLayout customItem;

  @NonNull
  public final TextView customRepeatText;

  @NonNull
  public final TextView customTitle;

  @NonNull
  public final RecyclerView repeatList;

  /**
   * Order is alphabetical by field name. customRepeatText and customTitle are both TextView, so
   * swapping those two compiles but mixes up the views.
   */
  protected ActivityRobotScheduleRepeatModeBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView customIndicator,
      RelativeLayout customItem,
      TextView customRepeatText,
      TextView customTitle,
      RecyclerView repeatList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customIndicator = customIndicator;
    this.customItem = customItem;
    this.customRepeatText = customRepeatText;
    this.customTitle = customTitle;
    this.repeatList = repeatList;
  }

  /**
   * attachToRoot true adds the views to root. With false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityRobotScheduleRepeatModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityRobotScheduleRepeatModeBinding>inflateInternal(inflater, R.layout.activity_robot_schedule_repeat_mode, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attaching.
   */
  @NonNull
  public static ActivityRobotScheduleRepeatModeBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityRobotScheduleRepeatModeBinding>inflateInternal(inflater, R.layout.activity_robot_schedule_repeat_mode, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a tree built from activity_robot_schedule_repeat_mode. The result
   * is cast to this type.
   */
  public static ActivityRobotScheduleRepeatModeBinding bind(@NonNull View view) {
    return (ActivityRobotScheduleRepeatModeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_robot_schedule_repeat_mode);
  }
}
