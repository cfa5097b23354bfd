/*
 * Gives the volume screen typed access to its views and a slot for the general settings view
 * model. Instances are made by the static inflate and bind methods with this layout id. The views
 * are fixed at construction, and the view model is replaced through setViewModel, which subclasses
 * implement.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.iot.robot.setting.viewmodel.RobotGeneralSettingViewModel;
import com.jaltatia.iot.widget.ToolBar;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

/**
 * Views of the robot volume setting: toolbar, the volume slider and value, the test row and the loading view.
 */
public abstract class ActivityRobotVolumeBinding extends ViewDataBinding {
  @NonNull
  public final CameraLoadingView loadingView;

  @NonNull
  public final RelativeLayout testVolumeItem;

  @NonNull
  public final ToolBar toolbar;

  /**
   * Held as a plain reference; this binding sets no range, progress or listener on it.
   */
  @NonNull
  public final SeekBar volumeSeekBar;

  /**
   * Nothing in the binding writes this text.
   */
  @NonNull
  public final TextView volumeValue;

  @Bindable
  protected RobotGeneralSettingViewModel mViewModel;

  /**
   * Views must arrive in this parameter order; the subclass maps them from its id slots.
   */
  protected ActivityRobotVolumeBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      CameraLoadingView loadingView,
      RelativeLayout testVolumeItem,
      ToolBar toolbar,
      SeekBar volumeSeekBar,
      TextView volumeValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.testVolumeItem = testVolumeItem;
    this.toolbar = toolbar;
    this.volumeSeekBar = volumeSeekBar;
    this.volumeValue = volumeValue;
  }

  public abstract void setViewModel(@Nullable RobotGeneralSettingViewModel viewModel);

  @Nullable
  public RobotGeneralSettingViewModel getViewModel() {
    // Returns null until setViewModel is called, or after it is called with null.
    return mViewModel;
  }

  @NonNull
  public static ActivityRobotVolumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityRobotVolumeBinding>inflateInternal(inflater, R.layout.activity_robot_volume, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRobotVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without any parent, so the root's layout_ attributes are not resolved against a
    // container.
    return ViewDataBinding.<ActivityRobotVolumeBinding>inflateInternal(inflater, R.layout.activity_robot_volume, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRobotVolumeBinding bind(@NonNull View view) {
    // Binds an existing view of this layout with the default binding component.
    return (ActivityRobotVolumeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_robot_volume);
  }
}
