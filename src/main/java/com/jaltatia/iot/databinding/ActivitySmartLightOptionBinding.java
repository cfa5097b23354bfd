/*
 * Declares the view handles and the two bindable variables for the smart night-light option
 * screen; the subclass supplies the views and implements the setters. Each view passed to the
 * constructor is stored in a public final field. mViewModel and mClickHandler stay null until they
 * are set.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.smartlight.SmartNightLightViewModel;

public abstract class ActivitySmartLightOptionBinding extends ViewDataBinding {
  protected SmartNightLightViewModel mViewModel;

  protected View.OnClickListener mClickHandler;

  public final ImageView icon;

  public final TextView titleText;

  public final TextView subtitleText;

  public final FrameLayout container;

  public final CheckBox toggle;

  protected ActivitySmartLightOptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, TextView titleText, TextView subtitleText,
      FrameLayout container, CheckBox toggle) {
    // _localFieldCount sizes the base's observable slots; the subclass passes 2, one for loading
    // and one for lightEnabled.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.container = container;
    this.toggle = toggle;
  }

  public abstract void setViewModel(SmartNightLightViewModel viewModel);

  public abstract void setClickHandler(View.OnClickListener clickHandler);
}
