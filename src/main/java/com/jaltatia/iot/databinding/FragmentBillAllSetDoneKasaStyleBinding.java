/*
 * Holds typed references to four views, an exit text, a sync button, a close image and a sync
 * text, that the subclass fills from mapped slots; it declares no binding variables.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentBillAllSetDoneKasaStyleBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final Button btnSync;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvSync;

  protected FragmentBillAllSetDoneKasaStyleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvExit, Button btnSync, ImageView imgClose, TextView tvSync) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvExit = tvExit;
    this.btnSync = btnSync;
    this.imgClose = imgClose;
    this.tvSync = tvSync;
  }
}
