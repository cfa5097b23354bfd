/*
 * Exposes the image, ripple and status views of the save-setting layout as final fields. It also
 * has protected slots for two view models and a click handler, which the generated subclass
 * assigns.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraSaveSettingViewModel;
import com.jaltatia.libtpcontrols.TPRippleBackground;

import app.bindings.ClickHandler;

public abstract class FragmentCameraV2SaveSettingBinding extends ViewDataBinding {
  public final ImageView starImage;

  public final ImageView deviceImage;

  /**
   * The subclass fills this from R.id.qs_device. deviceImage comes from slot 1, which is absent
   * from the id table and receives the click listener.
   */
  public final ImageView signalImage;

  public final TPRippleBackground rippleBackground;

  public final TextView statusText;

  protected CameraOnBoardingViewModel mOnBoardingViewModel;

  protected ClickHandler mClickListener;

  protected CameraSaveSettingViewModel mSaveSettingViewModel;

  protected FragmentCameraV2SaveSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView starImage, ImageView deviceImage, ImageView signalImage,
      TPRippleBackground rippleBackground, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.starImage = starImage;
    this.deviceImage = deviceImage;
    this.signalImage = signalImage;
    this.rippleBackground = rippleBackground;
    this.statusText = statusText;
  }
}
