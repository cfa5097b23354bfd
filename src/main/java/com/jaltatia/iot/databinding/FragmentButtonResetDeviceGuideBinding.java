/*
 * Holds the views of a device reset guide as final fields: a reset button typed as plain View, a
 * close icon, a PAG animation view, two hint texts and a title. The subclass passes each view in
 * from its bindings array, in this constructor's order.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.libpag.PAGView;

public abstract class FragmentButtonResetDeviceGuideBinding extends ViewDataBinding {

  public final View resetButton;

  public final ImageView closeIcon;

  public final PAGView pagView;

  public final TextView resetHintATextView;

  public final TextView resetHintBTextView;

  public final TextView titleText;

  protected FragmentButtonResetDeviceGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View resetButton, ImageView closeIcon, PAGView pagView,
      TextView resetHintATextView, TextView resetHintBTextView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resetButton = resetButton;
    this.closeIcon = closeIcon;
    this.pagView = pagView;
    this.resetHintATextView = resetHintATextView;
    this.resetHintBTextView = resetHintBTextView;
    this.titleText = titleText;
  }
}
