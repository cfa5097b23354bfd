/*
 * Holds final references to the views of a password entry layout plus three binding variables. The
 * views are an action button, a checkbox, the password field, a scroll view, a toolbar, a content
 * container and five text views. The concrete subclass locates the views and passes them once
 * through the constructor. It binds the variables to the checkbox state, the password text, tvHint
 * and the button's enabled state.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel;
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotWifiInputPwdViewModel;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;

import app.bindings.ClickHandler;

public abstract class FragmentRobotWifiInputPwdBinding extends ViewDataBinding {
  public final Button actionButton;

  public final CheckBox showPasswordCheckBox;

  public final DrawableEditText passwordEditText;

  public final LinearLayout rlContent;

  public final ScrollView scrollView;

  public final Toolbar toolbar;

  public final TextView tvContent;

  public final TextView tvHint;

  public final TextView tvStatus;

  public final TextView tvTip;

  public final TextView tvTitle;

  /**
   * Supplies three observables that the subclass watches: the checkbox state, the password text
   * and the ssid shown in tvHint.
   */
  protected RobotSetupViewModel mViewModel;

  /**
   * Supplies only the flag that enables actionButton.
   */
  protected RobotWifiInputPwdViewModel mWifiInputPwdViewModel;

  /**
   * The subclass reads this at click time for both actionButton and tvStatus.
   */
  protected ClickHandler mClickHandler;

  protected FragmentRobotWifiInputPwdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button actionButton, CheckBox showPasswordCheckBox,
      DrawableEditText passwordEditText, LinearLayout rlContent, ScrollView scrollView,
      Toolbar toolbar, TextView tvContent, TextView tvHint, TextView tvStatus, TextView tvTip,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.showPasswordCheckBox = showPasswordCheckBox;
    this.passwordEditText = passwordEditText;
    this.rlContent = rlContent;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvContent = tvContent;
    this.tvHint = tvHint;
    this.tvStatus = tvStatus;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }
}
