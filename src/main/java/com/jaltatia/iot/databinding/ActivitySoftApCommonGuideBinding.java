/*
 * Holds typed references to the views of a soft-AP guide screen and declares the click-listener
 * variable that a subclass binds. The constructor receives views the subclass has already resolved
 * and stores each one in a public final field, so callers reach them without lookups.
 * _localFieldCount goes to ViewDataBinding unchanged, and the shown subclass passes 0 because it
 * watches no observable fields.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.jaltatia.design.text.UnderlineTextView;
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView;
import com.jaltatia.libbaseui.base.widget.TPRefreshableButton2;

public abstract class ActivitySoftApCommonGuideBinding extends ViewDataBinding {
  @NonNull
  public final KasaLottieAnimationView backgroundAnimation;

  @NonNull
  public final TPRefreshableButton2 actionButton;

  @NonNull
  public final FrameLayout ledContainer;

  @NonNull
  public final ImageView checkLedImage;

  @NonNull
  public final ImageView clickableImage;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final UnderlineTextView bottomTipText;

  @NonNull
  public final TextView guideDescText;

  @NonNull
  public final TextView guideTipsText;

  @NonNull
  public final TextView guideTitleText;

  /**
   * This field is protected so the subclass's setter and executeBindings can read it, and it stays
   * null until setClickListener runs.
   */
  protected View.OnClickListener mClickListener;

  protected ActivitySoftApCommonGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      KasaLottieAnimationView backgroundAnimation, TPRefreshableButton2 actionButton,
      FrameLayout ledContainer, ImageView checkLedImage, ImageView clickableImage,
      LottieAnimationView lottieView, UnderlineTextView bottomTipText, TextView guideDescText,
      TextView guideTipsText, TextView guideTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundAnimation = backgroundAnimation;
    this.actionButton = actionButton;
    this.ledContainer = ledContainer;
    this.checkLedImage = checkLedImage;
    this.clickableImage = clickableImage;
    this.lottieView = lottieView;
    this.bottomTipText = bottomTipText;
    this.guideDescText = guideDescText;
    this.guideTipsText = guideTipsText;
    this.guideTitleText = guideTitleText;
  }

  /**
   * The shown implementation stores the listener, sets its dirty bit and requests a rebind, so
   * both clickable views receive it on the next pass.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
