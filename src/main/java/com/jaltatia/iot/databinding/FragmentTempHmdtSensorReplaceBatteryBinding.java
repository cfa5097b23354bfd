/*
 * Abstract base that keeps nine views of the replace-battery layout, three images and six texts,
 * as public final fields assigned once in the constructor from views the subclass supplies.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the temperature-humidity sensor replace-battery sheet: close icon, title, four step texts, the fourth step's number and two step images.
 */
public abstract class FragmentTempHmdtSensorReplaceBatteryBinding extends ViewDataBinding {
  public final ImageView ivStep3;

  public final TextView number4;

  public final ImageView statusIcon;

  public final ImageView stepIcon1;

  public final TextView tvStep1;

  public final TextView tvStep2;

  public final TextView tvStep3;

  public final TextView tvStep4;

  public final TextView tvTitle;

  /**
   * Arguments arrive images first, then number4 and the texts, unlike the field order above, so
   * the subclass must pass its casts in exactly this sequence; _localFieldCount reaches
   * ViewDataBinding unchanged.
   */
  protected FragmentTempHmdtSensorReplaceBatteryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivStep3, ImageView statusIcon, ImageView stepIcon1,
      TextView number4, TextView tvStep1, TextView tvStep2, TextView tvStep3, TextView tvStep4,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStep3 = ivStep3;
    this.statusIcon = statusIcon;
    this.stepIcon1 = stepIcon1;
    this.number4 = number4;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.tvStep4 = tvStep4;
    this.tvTitle = tvTitle;
  }
}
