/*
 * Holds final references to seven views of one layout plus two binding variables. The concrete
 * subclass locates the views, passes them through the constructor once, and sets the variables
 * afterwards. Callers use these fields to reach the views directly.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel;

import app.bindings.ClickHandler;

public abstract class FragmentRobotUpdateFwSuccessBinding extends ViewDataBinding {
  /**
   * The subclass locates both buttons, but only primaryButton gets the click handler there.
   * secondaryButton is found by its own layout id.
   */
  public final Button primaryButton;

  public final Button secondaryButton;

  public final ImageView imageDevice;

  public final LinearLayout llContent;

  public final TextView tvAction;

  public final TextView tvTip2;

  public final TextView tvTitle;

  protected RobotSetupViewModel mViewModel;

  protected ClickHandler mClickHandler;

  protected FragmentRobotUpdateFwSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button primaryButton, Button secondaryButton, ImageView imageDevice,
      LinearLayout llContent, TextView tvAction, TextView tvTip2, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.imageDevice = imageDevice;
    this.llContent = llContent;
    this.tvAction = tvAction;
    this.tvTip2 = tvTip2;
    this.tvTitle = tvTitle;
  }
}
