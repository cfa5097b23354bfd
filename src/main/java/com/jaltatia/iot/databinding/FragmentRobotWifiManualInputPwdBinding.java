/*
 * Declares the views and variables of a binding for a form with two DrawableEditText fields and a
 * confirm button. It exposes public final references to those views, the toolbar, the content
 * layout and four text views, and it holds three protected variables that the generated subclass
 * sets and reads when binding.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import app.bindings.ClickHandler;

public abstract class FragmentRobotWifiManualInputPwdBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.Button btnConfirm;

  @NonNull
  public final com.jaltatia.libbaseui.base.widget.DrawableEditText etSsid;

  @NonNull
  public final com.jaltatia.libbaseui.base.widget.DrawableEditText etPassword;

  @NonNull
  public final android.widget.RelativeLayout rlContent;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView tvPasswordTip;

  @NonNull
  public final android.widget.TextView tvTipName;

  @NonNull
  public final android.widget.TextView tvTipPassword;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Filled by the subclass setters and null until set. The subclass reads mClickHandler when a
   * click arrives and reads the two view models during executeBindings and the text listeners.
   */
  protected ClickHandler mClickHandler;

  protected com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel mViewModel;

  protected com.jaltatia.iot.robot.onboarding.viewmodel.RobotWifiManualInputPwdViewModel mPwdViewModel;

  /**
   * The subclass passes views already located by mapBindings. _localFieldCount sizes the observer
   * slots, and the subclass passes 3.
   */
  protected FragmentRobotWifiManualInputPwdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.Button btnConfirm,
      com.jaltatia.libbaseui.base.widget.DrawableEditText etSsid,
      com.jaltatia.libbaseui.base.widget.DrawableEditText etPassword,
      android.widget.RelativeLayout rlContent, androidx.appcompat.widget.Toolbar toolbar,
      android.widget.TextView tvPasswordTip, android.widget.TextView tvTipName,
      android.widget.TextView tvTipPassword, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.etSsid = etSsid;
    this.etPassword = etPassword;
    this.rlContent = rlContent;
    this.toolbar = toolbar;
    this.tvPasswordTip = tvPasswordTip;
    this.tvTipName = tvTipName;
    this.tvTipPassword = tvTipPassword;
    this.tvTitle = tvTitle;
  }
}
