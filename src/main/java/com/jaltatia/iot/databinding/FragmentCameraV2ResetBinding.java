/*
 * Holds the views of the camera reset screen, passed in by the subclass constructor. These cover
 * the action button, the camera and wireless reset layouts, their titles and hint texts, and the
 * check-light image. It also keeps three variables set by the subclass: the onboarding view model,
 * a click handler and a reset-camera view model. Of these views, only the action button is wired
 * to behaviour by the subclass.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.ResetCameraViewModel;
import com.jaltatia.libbaseui.base.widget.PointTextView;

import app.bindings.ClickHandler;

public abstract class FragmentCameraV2ResetBinding extends ViewDataBinding {
  public final Button actionButton;

  public final ImageView checkLightImage;

  /**
   * cameraResetLayout and wirelessResetLayout are separate containers, at indices 3 and 5 in the
   * subclass's bindings array.
   */
  public final LinearLayout cameraResetLayout;

  public final LinearLayout wirelessResetLayout;

  public final TextView resetHintText;

  public final Toolbar toolbar;

  /**
   * The three hint texts come from indices 7, 8 and 10, and the two PointTextView titles from 6
   * and 9.
   */
  public final TextView resetHint0Text;

  public final TextView resetHint1Text;

  public final TextView resetHint2Text;

  public final PointTextView resetTitle1;

  public final PointTextView resetTitle2;

  public final TextView titleText;

  protected CameraOnBoardingViewModel mViewModel;

  protected ClickHandler mClickHandler;

  protected ResetCameraViewModel mResetCameraViewModel;

  protected FragmentCameraV2ResetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ImageView checkLightImage, LinearLayout cameraResetLayout,
      LinearLayout wirelessResetLayout, TextView resetHintText, Toolbar toolbar,
      TextView resetHint0Text, TextView resetHint1Text, TextView resetHint2Text,
      PointTextView resetTitle1, PointTextView resetTitle2, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.checkLightImage = checkLightImage;
    this.cameraResetLayout = cameraResetLayout;
    this.wirelessResetLayout = wirelessResetLayout;
    this.resetHintText = resetHintText;
    this.toolbar = toolbar;
    this.resetHint0Text = resetHint0Text;
    this.resetHint1Text = resetHint1Text;
    this.resetHint2Text = resetHint2Text;
    this.resetTitle1 = resetTitle1;
    this.resetTitle2 = resetTitle2;
    this.titleText = titleText;
  }
}
