/*
 * Holds typed references to six views of the device-name layout and three bindable variables: a
 * click handler, a name view model and a setup view model. The constructor only stores the views.
 * The subclass ties the input's text to the setup view model's device name, and the confirm button
 * to the name-validity flag.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetNameViewModel;
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;

import app.bindings.ClickHandler;

public abstract class FragmentRobotSetNameBinding extends ViewDataBinding {

  @NonNull
  public final Button confirmButton;

  @Bindable
  protected ClickHandler mClickListener;

  @Bindable
  protected RobotSetNameViewModel mNameViewModel;

  @Bindable
  protected RobotSetupViewModel mRobotSetupViewModel;

  @NonNull
  public final DrawableEditText nameInput;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameters follow field order here, and each one is cast from a slot of the subclass's
   * bindings array.
   */
  protected FragmentRobotSetNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, DrawableEditText nameInput, RelativeLayout rlContent, Toolbar toolbar,
      TextView tvTip, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.nameInput = nameInput;
    this.rlContent = rlContent;
    this.toolbar = toolbar;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }
}
