/*
 * Holds typed references to five views of the fragment layout and two bindable variables, a click
 * handler and a setup view model. The constructor only stores the views that the subclass passes
 * in.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel;
import com.jaltatia.libtpcontrols.TPRippleBackground;

import app.bindings.ClickHandler;

public abstract class FragmentRobotSearchAfterSetupBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final ImageView imageStar;

  @NonNull
  public final TPRippleBackground rippleBackground;

  @Bindable
  protected ClickHandler mClickListener;

  @NonNull
  public final TextView statusText;

  @Bindable
  protected RobotSetupViewModel mRobotSetupViewModel;

  /**
   * The parameters come in a different order from the fields (imageStar first, then backButton,
   * deviceImage, rippleBackground and statusText), matching the subclass's casts.
   */
  protected FragmentRobotSearchAfterSetupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageStar, ImageView backButton, ImageView deviceImage, TPRippleBackground rippleBackground, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.deviceImage = deviceImage;
    this.imageStar = imageStar;
    this.rippleBackground = rippleBackground;
    this.statusText = statusText;
  }
}
