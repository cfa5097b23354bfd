/*
 * Holds typed references to the views of a password setting screen: a loading view, username and
 * password inputs, a submit button, a title and a toolbar. Alongside these it keeps a view model
 * and a click listener in protected fields for a subclass to read during rebinds. The constructor
 * forwards the binding component, root view and observed-field count to ViewDataBinding, then
 * fixes each view field once.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.PasswordSettingViewModel;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import com.jaltatia.libtpcontrols.materialnormalcompat.edittext.MaterialEditText;

public abstract class FragmentDevicePasswordSettingBinding extends ViewDataBinding {
  public final CameraLoadingView loadingView;

  public final MaterialEditText passwordInput;

  public final Button submitButton;

  public final TextView titleText;

  public final Toolbar toolbar;

  public final MaterialEditText usernameInput;

  /**
   * Null until a subclass's setViewModel stores one.
   */
  protected PasswordSettingViewModel viewModel;

  protected View.OnClickListener clickListener;

  protected FragmentDevicePasswordSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CameraLoadingView loadingView, MaterialEditText passwordInput,
      Button submitButton, TextView titleText, Toolbar toolbar, MaterialEditText usernameInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.passwordInput = passwordInput;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.usernameInput = usernameInput;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  /**
   * Shares the PasswordSettingViewModel type with the password check binding, so one view model
   * can back both screens.
   */
  public abstract void setViewModel(PasswordSettingViewModel viewModel);
}
