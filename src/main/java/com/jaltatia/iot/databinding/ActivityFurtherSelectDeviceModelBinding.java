/*
 * Holds the five views of the further device model selection layout as public final fields, set
 * once by the protected constructor from the views a subclass passes in.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_further_select_device_model: the illustration in its container, the two
 * setup options and the title. It has no variables.
 */
public abstract class ActivityFurtherSelectDeviceModelBinding extends ViewDataBinding {
  public final ConstraintLayout clContainer;
  public final ImageView imgDes;
  /**
   * Typed as a plain View, as is llSoftap, so callers that need layout methods must cast.
   */
  public final View llBle;
  public final View llSoftap;
  public final TextView tvTitle;

  /**
   * Parameters must come in field order; llBle and llSoftap share a type, so swapping them would
   * not fail a cast.
   */
  protected ActivityFurtherSelectDeviceModelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clContainer, ImageView imgDes, View llBle,
      View llSoftap, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.imgDes = imgDes;
    this.llBle = llBle;
    this.llSoftap = llSoftap;
    this.tvTitle = tvTitle;
  }
}
