/*
 * Holds the AtTimePicker of its layout. A subclass passes it in through the constructor, and the
 * reference stays fixed afterwards.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.features.device.schedule.builder.ui.timepicker.AtTimePicker;

public abstract class ActivitySelectAwayModeKasaStyleBinding extends ViewDataBinding {
  public final AtTimePicker timePicker;

  protected ActivitySelectAwayModeKasaStyleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AtTimePicker timePicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timePicker = timePicker;
  }
}
