/*
 * Gives callers typed, final access to three views of the spot cleaning layout, plus a slot for a
 * settings view model. Instances come from the static inflate and bind methods, which go through
 * ViewDataBinding with this layout id. The subclass then receives the view model through
 * setViewModel.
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
import com.jaltatia.iot.robot.setting.viewmodel.RobotSettingViewModel;
import com.jaltatia.iot.robot.widget.RobotMapCleanConfigView;
import com.jaltatia.iot.widget.ToolBar;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

/**
 * Views of the robot spot cleaning setting: toolbar, the clean config view and the loading view.
 */
public abstract class ActivityRobotSpotCleaningBinding extends ViewDataBinding {
  /**
   * The three view fields are set once in the constructor and never reassigned.
   */
  @NonNull
  public final RobotMapCleanConfigView cleanConfigView;

  @NonNull
  public final CameraLoadingView loadingView;

  @NonNull
  public final ToolBar toolbar;

  @Bindable
  protected RobotSettingViewModel mViewModel;

  /**
   * The parameter order is fixed, so the subclass must pass its views in exactly this order.
   */
  protected ActivityRobotSpotCleaningBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      RobotMapCleanConfigView cleanConfigView,
      CameraLoadingView loadingView,
      ToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cleanConfigView = cleanConfigView;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
  }

  /**
   * The implementing subclass stores the value and flags a rebind.
   */
  public abstract void setViewModel(@Nullable RobotSettingViewModel viewModel);

  @Nullable
  public RobotSettingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRobotSpotCleaningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates activity_robot_spot_cleaning, attaching it to root if asked, with the default
    // binding component.
    return ViewDataBinding.<ActivityRobotSpotCleaningBinding>inflateInternal(inflater, R.layout.activity_robot_spot_cleaning, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRobotSpotCleaningBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityRobotSpotCleaningBinding>inflateInternal(inflater, R.layout.activity_robot_spot_cleaning, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRobotSpotCleaningBinding bind(@NonNull View view) {
    // Wraps a view of this layout that is already inflated, instead of inflating a new one.
    return (ActivityRobotSpotCleaningBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_robot_spot_cleaning);
  }
}
