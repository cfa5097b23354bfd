package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the TRV replace-battery sheet that the code touches: close icon and title.
 */
public abstract class FragmentTrvReplaceBatteryBinding extends ViewDataBinding {
  public final ImageView imgClose;

  public final TextView tvTitle;

  protected FragmentTrvReplaceBatteryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgClose, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.tvTitle = tvTitle;
  }
}
