/*
 * Holds references to the fifteen views of the sub-G firmware done layout, along with a view model
 * field and a click handler field. The constructor only stores the views it is given. This class
 * never reads or writes the view model or the click handler, so both are left to subclasses.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel;

import app.bindings.ClickHandler;

/**
 * Holds the views of the sub-G firmware done layout. The four clickable views (both buttons, the
 * restart and add-device texts) are bound by tag; the others by id.
 */
public abstract class FragmentSubgQsFirmwareDoneBinding extends ViewDataBinding {
  public final Button btnDone;

  public final Button btnSecondary;

  public final ImageView imageDevice;

  public final ScrollView layoutContent;

  public final LinearLayout llBottom;

  public final LinearLayout llContent;

  public final LinearLayout llLowBattery;

  public final LinearLayout llRestart;

  public final TextView tvAddDevice;

  public final TextView tvReplaceBatteryHint;

  public final TextView tvRestartDevice;

  public final TextView tvRestartDeviceTip;

  public final TextView tvTip2;

  public final TextView tvTitle;

  public final TextView tvUpdateLaterHint;

  /**
   * Protected and with no accessor here, so only subclasses and code in this package can read or
   * change it; it stays null until one of them assigns it.
   */
  protected SubGViewModel mViewModel;

  /**
   * Same access as mViewModel, and likewise null until a subclass or a class in this package sets
   * it.
   */
  protected ClickHandler mClickHandler;

  /**
   * Each view parameter is assigned to the field of the same name with no null check, and
   * _localFieldCount goes straight to ViewDataBinding as the number of observed fields.
   */
  protected FragmentSubgQsFirmwareDoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnDone, Button btnSecondary, ImageView imageDevice,
      ScrollView layoutContent, LinearLayout llBottom, LinearLayout llContent,
      LinearLayout llLowBattery, LinearLayout llRestart, TextView tvAddDevice,
      TextView tvReplaceBatteryHint, TextView tvRestartDevice, TextView tvRestartDeviceTip,
      TextView tvTip2, TextView tvTitle, TextView tvUpdateLaterHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.btnSecondary = btnSecondary;
    this.imageDevice = imageDevice;
    this.layoutContent = layoutContent;
    this.llBottom = llBottom;
    this.llContent = llContent;
    this.llLowBattery = llLowBattery;
    this.llRestart = llRestart;
    this.tvAddDevice = tvAddDevice;
    this.tvReplaceBatteryHint = tvReplaceBatteryHint;
    this.tvRestartDevice = tvRestartDevice;
    this.tvRestartDeviceTip = tvRestartDeviceTip;
    this.tvTip2 = tvTip2;
    this.tvTitle = tvTitle;
    this.tvUpdateLaterHint = tvUpdateLaterHint;
  }
}
