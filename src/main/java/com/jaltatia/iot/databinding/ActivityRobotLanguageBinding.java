/*
 * Declares the robot language screen's views (toolbar, loading view and language list) and a
 * bindable view model field. The constructor only stores the three views. This class has no setter
 * or getter for the view model; the subclass adds its own setter.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.robot.setting.viewmodel.RobotGeneralSettingViewModel;
import com.jaltatia.iot.widget.ToolBar;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

public abstract class ActivityRobotLanguageBinding extends ViewDataBinding {
  @NonNull
  public final ToolBar toolbar;

  @NonNull
  public final CameraLoadingView liveLoadingView;

  @NonNull
  public final RecyclerView languageList;

  @Bindable
  protected RobotGeneralSettingViewModel mViewModel;

  protected ActivityRobotLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolBar toolbar, CameraLoadingView liveLoadingView, RecyclerView languageList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.liveLoadingView = liveLoadingView;
    this.languageList = languageList;
  }
}
