/*
 * Declares the five views of one guide page item (page number, an extra page text, content image,
 * content text and root layout) as public final references. It also declares two protected
 * variables, a CameraOnBoardingViewModel and a ClickHandler, which stay null until a subclass
 * setter stores them.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel;

import app.bindings.ClickHandler;

public abstract class FragmentCameraV2IxvaFenItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView pageNumber;

  @NonNull
  public final TextView otherPageText;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView contentText;

  protected CameraOnBoardingViewModel cameraOnBoardingViewModel;

  protected ClickHandler clickHandler;

  /**
   * The views arrive already cast from the subclass's slot array; the variable fields are not set
   * here.
   */
  protected FragmentCameraV2IxvaFenItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView pageNumber, TextView otherPageText, ImageView contentImage,
      LinearLayout rootLayout, TextView contentText) {
    super( _bindingComponent, _root, _localFieldCount);
    this.pageNumber = pageNumber;
    this.otherPageText = otherPageText;
    this.contentImage = contentImage;
    this.rootLayout = rootLayout;
    this.contentText = contentText;
  }
}
