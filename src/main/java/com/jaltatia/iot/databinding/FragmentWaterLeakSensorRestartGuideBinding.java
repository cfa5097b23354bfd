package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the water leak sensor restart guide: close icon, four step images, the instruction text and the title; the close icon takes the click listener.
 */
public abstract class FragmentWaterLeakSensorRestartGuideBinding extends ViewDataBinding {
  public final ImageView closeImage;

  public final ImageView stepOneImage;

  public final ImageView stepTwoImage;

  public final ImageView stepThreeImage;

  public final ImageView stepFourImage;

  public final TextView instructionText;

  public final TextView titleView;

  protected View.OnClickListener mClickListener;

  protected FragmentWaterLeakSensorRestartGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeImage, ImageView stepOneImage, ImageView stepTwoImage,
      ImageView stepThreeImage, ImageView stepFourImage, TextView instructionText,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImage = closeImage;
    this.stepOneImage = stepOneImage;
    this.stepTwoImage = stepTwoImage;
    this.stepThreeImage = stepThreeImage;
    this.stepFourImage = stepFourImage;
    this.instructionText = instructionText;
    this.titleView = titleView;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);
}
