/*
 * Declares the time picker dialog's picker, top bar, and cancel and confirm views for the dialog
 * code, plus the click handler that the implementing class applies to both buttons. The
 * constructor only stores the views it is given.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.widget.timepicker.HourMinuteTimePickerView;

public abstract class DialogHourMinuteTimePickerBinding extends ViewDataBinding {

  @NonNull
  public final HourMinuteTimePickerView hourMinuteTimePicker;
  @NonNull
  public final RelativeLayout topOperation;
  @NonNull
  public final TextView tvCancel;
  @NonNull
  public final TextView tvConfirm;
  /**
   * This is a plain View.OnClickListener, not an observable, so it changes only through
   * setClickHandler.
   */
  protected View.OnClickListener mClickHandler;

  protected DialogHourMinuteTimePickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HourMinuteTimePickerView hourMinuteTimePicker,
      RelativeLayout topOperation, TextView tvCancel, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hourMinuteTimePicker = hourMinuteTimePicker;
    this.topOperation = topOperation;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);
}
