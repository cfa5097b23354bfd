/*
 * Exposes six views of one layout as public final fields, two of them Buttons, with a protected
 * slot for a click handler and, unlike the neighbouring layouts, no view model. The constructor
 * stores each received view unchanged, and mClickHandler stays null until a subclass assigns it.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.bindings.ClickHandler;

public abstract class FragmentSubgQsFirmwareTransferFailBinding extends ViewDataBinding {
  public final Button primaryButton;

  public final Button secondaryButton;

  public final ImageView imageDevice;

  public final LinearLayout llContent;

  public final TextView tvTip2;

  public final TextView tvTitle;

  protected ClickHandler mClickHandler;

  protected FragmentSubgQsFirmwareTransferFailBinding(Object _bindingComponent,
      View _root, int _localFieldCount, Button primaryButton, Button secondaryButton,
      ImageView imageDevice, LinearLayout llContent, TextView tvTip2, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.imageDevice = imageDevice;
    this.llContent = llContent;
    this.tvTip2 = tvTip2;
    this.tvTitle = tvTitle;
  }
}
