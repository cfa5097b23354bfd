/*
 * Declares the views of the waterproof guide layout as public final references: a title, a content
 * text and five step layouts numbered 1 to 5. Each is assigned once in the constructor from views
 * supplied by a concrete subclass. A CameraOnBoardingViewModel and a ClickHandler are held as
 * protected variables, null until a subclass stores them.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel;

import app.bindings.ClickHandler;

public abstract class FragmentCameraV2IxvaFenWaterproofLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final LinearLayout stepLayout1;

  @NonNull
  public final LinearLayout stepLayout2;

  @NonNull
  public final LinearLayout stepLayout3;

  @NonNull
  public final LinearLayout stepLayout4;

  @NonNull
  public final LinearLayout stepLayout5;

  protected CameraOnBoardingViewModel cameraOnBoardingViewModel;

  protected ClickHandler clickHandler;

  /**
   * _localFieldCount goes to the base class unchanged and gives the number of observable slots the
   * subclass uses.
   */
  protected FragmentCameraV2IxvaFenWaterproofLayoutBinding(Object _bindingComponent,
      View _root, int _localFieldCount, TextView titleText, TextView contentText,
      LinearLayout stepLayout1, LinearLayout stepLayout2, LinearLayout stepLayout3,
      LinearLayout stepLayout4, LinearLayout stepLayout5) {
    super( _bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.contentText = contentText;
    this.stepLayout1 = stepLayout1;
    this.stepLayout2 = stepLayout2;
    this.stepLayout3 = stepLayout3;
    this.stepLayout4 = stepLayout4;
    this.stepLayout5 = stepLayout5;
  }
}
