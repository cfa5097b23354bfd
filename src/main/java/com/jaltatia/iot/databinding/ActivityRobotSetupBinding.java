/*
 * Abstract binding for the robot setup layout that holds one view model variable. Callers get an
 * instance through the static inflate or bind methods, then supply the view model through the
 * setter that the subclass implements.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel;
import com.jaltatia.kasa_android.R;

/**
 * The robot setup host screen: the container its steps replace each other in; the view model is set by the
 * screen.
 */
public abstract class ActivityRobotSetupBinding extends ViewDataBinding {
  @Bindable
  protected RobotSetupViewModel mViewModel;

  protected ActivityRobotSetupBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable RobotSetupViewModel viewModel);

  @Nullable
  public RobotSetupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRobotSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the parent and the attach flag straight through, and uses the default binding
    // component registered with DataBindingUtil.
    return ViewDataBinding.<ActivityRobotSetupBinding>inflateInternal(inflater, R.layout.activity_robot_setup, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRobotSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root are not resolved against any
    // container.
    return ViewDataBinding.<ActivityRobotSetupBinding>inflateInternal(inflater, R.layout.activity_robot_setup, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRobotSetupBinding bind(@NonNull View view) {
    return (ActivityRobotSetupBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_robot_setup);
  }
}
