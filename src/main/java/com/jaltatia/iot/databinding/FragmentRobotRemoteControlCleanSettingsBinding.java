/*
 * Abstract binding for fragment_robot_remote_control_clean_settings that exposes two views as
 * final fields: the close button and a RobotMapCleanConfigView. The protected constructor stores
 * both once and no variables are declared, so the clean settings are read and written through the
 * config view itself. Instances come from the inflate overloads or from bind, each through the
 * default binding component.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.iot.robot.widget.RobotMapCleanConfigView;
import com.jaltatia.kasa_android.R;

/**
 * Views of the remote control cleaning settings sheet: the close button and the clean config view.
 */
public abstract class FragmentRobotRemoteControlCleanSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  /**
   * A custom view type from the robot widget package; the binding holds the reference and leaves
   * all of its state to the view.
   */
  @NonNull
  public final RobotMapCleanConfigView mapCleanConfigView;

  /**
   * The close button comes before the config view; a subclass must pass them in this order.
   */
  protected FragmentRobotRemoteControlCleanSettingsBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView btnClose,
      RobotMapCleanConfigView mapCleanConfigView) {
    // The superclass is set up before either view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.mapCleanConfigView = mapCleanConfigView;
  }

  @NonNull
  public static FragmentRobotRemoteControlCleanSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a non-null parent and attachToRoot false, the parent only supplies layout params and
    // the root is not added.
    return ViewDataBinding.<FragmentRobotRemoteControlCleanSettingsBinding>inflateInternal(inflater, R.layout.fragment_robot_remote_control_clean_settings, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRobotRemoteControlCleanSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and attachToRoot false, returning a detached root.
    return ViewDataBinding.<FragmentRobotRemoteControlCleanSettingsBinding>inflateInternal(inflater, R.layout.fragment_robot_remote_control_clean_settings, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRobotRemoteControlCleanSettingsBinding bind(@NonNull View view) {
    // Looks up the binding by this layout's id; the cast fails if the binding found is of another
    // type.
    return (FragmentRobotRemoteControlCleanSettingsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_robot_remote_control_clean_settings);
  }
}
