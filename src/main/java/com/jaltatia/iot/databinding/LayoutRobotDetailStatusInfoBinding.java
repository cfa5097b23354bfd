package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.robot.detail.viewmodel.RobotDetailViewModel;

/**
 * The status info block of the robot detail screen (error, maintenance and do-not-disturb rows
 * with their close buttons), included by the detail layout; the screen hands it its view model and
 * its click listener.
 */
public abstract class LayoutRobotDetailStatusInfoBinding extends ViewDataBinding {
  @Bindable
  protected RobotDetailViewModel mViewModel;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected LayoutRobotDetailStatusInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable RobotDetailViewModel viewModel);

  @Nullable
  public RobotDetailViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
