/*
 * Gives the reset-device screen references to its action button, back icon, LED guide image
 * layout, bottom bar and reset hint text. Each is stored once, after the binding component, root
 * and observable field count are handed to ViewDataBinding. The click handler field is set and
 * read only by the implementation class.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devicecommon.widget.VariousImageViewLayout;

import app.bindings.ClickHandler;

public abstract class FragmentSubCameraResetDeviceBinding extends ViewDataBinding {
  public final Button btnAction;

  public final ImageView ivBack;

  public final VariousImageViewLayout ivCheckLed;

  public final LinearLayout llBottom;

  public final TextView tvResetHint;

  /**
   * Receives back-icon and action-button clicks; while it is null, both are ignored.
   */
  protected ClickHandler mClickHandler;

  protected FragmentSubCameraResetDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAction, ImageView ivBack,
      VariousImageViewLayout ivCheckLed, LinearLayout llBottom, TextView tvResetHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.ivBack = ivBack;
    this.ivCheckLed = ivCheckLed;
    this.llBottom = llBottom;
    this.tvResetHint = tvResetHint;
  }
}
