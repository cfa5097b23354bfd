/*
 * Holds typed references to the views of a password check screen, with a view model and a click
 * listener kept in protected fields for a subclass to read when it refreshes the views. The
 * constructor hands the binding component, root view and observed-field count to ViewDataBinding
 * and then stores each view, so every view field is set once and never changes.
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

public abstract class FragmentDevicePasswordCheckBinding extends ViewDataBinding {
  public final TextView hintText;

  public final CameraLoadingView loadingView;

  public final MaterialEditText passwordInput;

  public final Button submitButton;

  public final Toolbar toolbar;

  public final TextView errorText;

  /**
   * Null until setViewModel stores one, since nothing in this class assigns it.
   */
  protected PasswordSettingViewModel viewModel;

  protected View.OnClickListener clickListener;

  protected FragmentDevicePasswordCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView hintText, CameraLoadingView loadingView,
      MaterialEditText passwordInput, Button submitButton, Toolbar toolbar, TextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hintText = hintText;
    this.loadingView = loadingView;
    this.passwordInput = passwordInput;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
    this.errorText = errorText;
  }

  /**
   * The subclass stores the listener, marks it dirty and schedules a rebind instead of touching
   * the views directly.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);

  public abstract void setViewModel(PasswordSettingViewModel viewModel);
}
