/*
 * Declares the views of the integer range picker dialog (close and done icons, and start and end
 * number pickers) so that dialog code can wire them itself; the layout has no bound variables. The
 * constructor only stores the views it receives.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.NumberPickerView;

public abstract class DialogIntRangePickerBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivClose;
  @NonNull
  public final ImageView ivDone;
  @NonNull
  public final NumberPickerView numberPickerEnd;
  @NonNull
  public final NumberPickerView numberPickerStart;

  protected DialogIntRangePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivDone, NumberPickerView numberPickerEnd,
      NumberPickerView numberPickerStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivDone = ivDone;
    this.numberPickerEnd = numberPickerEnd;
    this.numberPickerStart = numberPickerStart;
  }
}
