/*
 * Exposes the replace-battery sheet's views as final fields set once in the constructor, and
 * leaves storing and applying the click listener to a subclass through the abstract
 * setClickListener.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the water leak sensor replace-battery sheet: close icon, four step images, the remove-battery text and the title.
 */
public abstract class FragmentWaterLeakSensorReplaceBatteryBinding extends ViewDataBinding {
  public final ImageView closeImage;

  public final ImageView stepOneImage;

  public final ImageView stepTwoImage;

  public final ImageView stepThreeImage;

  public final ImageView stepFourImage;

  public final TextView tvRemoveBattery;

  public final TextView tvTitle;

  /**
   * Protected so the subclass's setClickListener can keep the listener; this class offers no
   * getter.
   */
  protected View.OnClickListener mClickListener;

  /**
   * Arguments are stored in the order given, one field per view, after the base class takes the
   * root and field count.
   */
  protected FragmentWaterLeakSensorReplaceBatteryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeImage, ImageView stepOneImage, ImageView stepTwoImage,
      ImageView stepThreeImage, ImageView stepFourImage, TextView tvRemoveBattery,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImage = closeImage;
    this.stepOneImage = stepOneImage;
    this.stepTwoImage = stepTwoImage;
    this.stepThreeImage = stepThreeImage;
    this.stepFourImage = stepFourImage;
    this.tvRemoveBattery = tvRemoveBattery;
    this.tvTitle = tvTitle;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);
}
