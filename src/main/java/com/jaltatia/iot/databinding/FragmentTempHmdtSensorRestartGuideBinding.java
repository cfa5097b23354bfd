/*
 * Abstract base that keeps seven views of the restart-guide layout, two images and five texts, in
 * public final fields set once by the constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the temperature-humidity sensor restart guide: close icon, step-1 image, the four step texts and the title.
 */
public abstract class FragmentTempHmdtSensorRestartGuideBinding extends ViewDataBinding {
  public final ImageView imgClose;

  public final ImageView stepIcon1;

  public final TextView step1Text;

  public final TextView step2Text;

  public final TextView step3Text;

  public final TextView step4Text;

  public final TextView tvTitle;

  /**
   * The two images come first, then the four step texts and the title, which is the order the
   * subclass must follow when casting its slots.
   */
  protected FragmentTempHmdtSensorRestartGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgClose, ImageView stepIcon1, TextView step1Text,
      TextView step2Text, TextView step3Text, TextView step4Text, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.stepIcon1 = stepIcon1;
    this.step1Text = step1Text;
    this.step2Text = step2Text;
    this.step3Text = step3Text;
    this.step4Text = step4Text;
    this.tvTitle = tvTitle;
  }
}
