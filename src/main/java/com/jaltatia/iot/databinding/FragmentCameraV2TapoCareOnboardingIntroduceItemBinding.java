/*
 * Declares the abstract binding for an onboarding intro item: an image, a ConstraintLayout content
 * area, a RelativeLayout background, a title, a tips text and a tips note, exposed as final view
 * fields with no bound variables.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCameraV2TapoCareOnboardingIntroduceItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageIntroduce;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final RelativeLayout rlBgContent;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTipsNote;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives the six views from the generated subclass, which maps them from the inflated layout,
   * and stores each one unchanged.
   */
  protected FragmentCameraV2TapoCareOnboardingIntroduceItemBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ImageView imageIntroduce, ConstraintLayout llContent,
      RelativeLayout rlBgContent, TextView tvTips, TextView tvTipsNote, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageIntroduce = imageIntroduce;
    this.llContent = llContent;
    this.rlBgContent = rlBgContent;
    this.tvTips = tvTips;
    this.tvTipsNote = tvTipsNote;
    this.tvTitle = tvTitle;
  }
}
