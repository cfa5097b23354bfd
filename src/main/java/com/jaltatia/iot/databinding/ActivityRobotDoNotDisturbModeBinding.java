/*
 * Exposes the views of the do-not-disturb settings screen: an on/off switch, start and end time
 * rows each with a time picker, a message, a toolbar and a loading view. It also carries the view
 * model and click listener the layout binds to. Views are assigned once in the constructor; the
 * two variables live in protected fields that a subclass's setters write and the getters read
 * back.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.robot.setting.viewmodel.RobotDoNotDisturbModeViewModel;
import com.jaltatia.iot.widget.ToolBar;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import com.jaltatia.libbaseui.base.widget.InnerTimePicker;

public abstract class ActivityRobotDoNotDisturbModeBinding extends ViewDataBinding {

  protected RobotDoNotDisturbModeViewModel mViewModel;

  protected View.OnClickListener mClickListener;

  /**
   * One picker for each end of the quiet period; the constructor takes the end picker before the
   * start picker.
   */
  public final InnerTimePicker innerTimeSelectViewEnd;
  public final InnerTimePicker innerTimeSelectViewStart;

  public final LinearLayout layoutSwitch;

  public final ConstraintLayout layoutTimeStart;

  public final LinearLayout layoutTimeSelect;

  public final ConstraintLayout layoutTimeEnd;

  public final ToolBar toolBar;

  public final CameraLoadingView loadingView;

  public final SwitchCompat switchEnable;

  public final AppCompatTextView textMessage;

  public final AppCompatTextView textTimeEnd;

  public final AppCompatTextView textTimeStart;

  /**
   * The arguments are assigned field by field in this order. Both pickers, both ConstraintLayouts
   * and the three text views share a type each, so a swapped argument would compile and silently
   * cross the views.
   */
  protected ActivityRobotDoNotDisturbModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InnerTimePicker innerTimeSelectViewEnd, InnerTimePicker innerTimeSelectViewStart,
      LinearLayout layoutSwitch,
      ConstraintLayout layoutTimeStart, LinearLayout layoutTimeSelect,
      ConstraintLayout layoutTimeEnd,
      ToolBar toolBar, CameraLoadingView loadingView, SwitchCompat switchEnable,
      AppCompatTextView textMessage, AppCompatTextView textTimeEnd, AppCompatTextView textTimeStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.innerTimeSelectViewEnd = innerTimeSelectViewEnd;
    this.innerTimeSelectViewStart = innerTimeSelectViewStart;
    this.layoutSwitch = layoutSwitch;
    this.layoutTimeStart = layoutTimeStart;
    this.layoutTimeSelect = layoutTimeSelect;
    this.layoutTimeEnd = layoutTimeEnd;
    this.toolBar = toolBar;
    this.loadingView = loadingView;
    this.switchEnable = switchEnable;
    this.textMessage = textMessage;
    this.textTimeEnd = textTimeEnd;
    this.textTimeStart = textTimeStart;
  }

  /**
   * Abstract so a subclass can mark the view model dirty and rebind the loading view.
   */
  public abstract void setViewModel(@Nullable RobotDoNotDisturbModeViewModel viewModel);

  @Nullable
  public RobotDoNotDisturbModeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract so a subclass can attach the listener to the clickable views on the next pass.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
