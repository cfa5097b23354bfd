/*
 * Holds typed references to the target-tracking screen's checkbox, title and hint views, with no
 * variables or update logic of its own.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.widget.NoninteractiveCheckBox;

public abstract class ActivityKasaModeTargetTrackBinding extends ViewDataBinding {
  @NonNull
  public final TextView hintText;

  @NonNull
  public final NoninteractiveCheckBox targetTrackCheckBox;

  @NonNull
  public final TextView titleText;

  /**
   * The subclass supplies the three views found during inflation and the count of observable
   * slots.
   */
  protected ActivityKasaModeTargetTrackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NoninteractiveCheckBox targetTrackCheckBox, TextView titleText,
      TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.targetTrackCheckBox = targetTrackCheckBox;
    this.titleText = titleText;
    this.hintText = hintText;
  }
}
