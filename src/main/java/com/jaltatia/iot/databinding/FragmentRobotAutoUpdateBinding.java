/*
 * Base class for the robot auto-update screen. It holds four views as final fields and three
 * nullable variables: a RobotSetupViewModel, a RobotSetupFirmwareViewModel and a ClickHandler. No
 * setters or getters are declared here, so any code that assigns the protected fields must live in
 * a subclass.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupFirmwareViewModel;
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel;
import com.jaltatia.libtpcontrols.tprefreshablebutton.TPRefreshableButton;

import app.bindings.ClickHandler;

public abstract class FragmentRobotAutoUpdateBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TPRefreshableButton updateButton;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Stores the views in argument order; the local field count is handed to ViewDataBinding to size
   * its observer slots.
   */
  protected FragmentRobotAutoUpdateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, TPRefreshableButton updateButton,
      RelativeLayout container, LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.updateButton = updateButton;
    this.container = container;
    this.contentLayout = contentLayout;
  }

  /**
   * Null until a subclass assigns it; anything that reads these variables must allow for null.
   */
  @Nullable
  protected RobotSetupViewModel mSetupViewModel;

  @Nullable
  protected RobotSetupFirmwareViewModel mFirmwareViewModel;

  @Nullable
  protected ClickHandler mUpdateHandler;
}
