/*
 * Holds typed references to the six views of a progress layout, two SVG images, a Lottie
 * animation, an image and two texts, plus one click listener slot. The constructor stores views
 * that the subclass has already located, so callers use these fields instead of looking views up
 * by id. The subclass implements setOnClickListener and decides which views get the listener when
 * bindings run.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView;
import com.jaltatia.hellotp.ui.svg.AppSVGImageView;

public abstract class ActivityKasaSoftapConnectingProgressBinding extends ViewDataBinding {

  public final ImageView imageView;

  public final AppSVGImageView backgroundSvgImage;

  public final AppSVGImageView foregroundSvgImage;

  public final TextViewPlus subtitleText;

  public final TextViewPlus titleText;

  public final KasaLottieAnimationView animationView;

  /**
   * Holds the last listener given to setOnClickListener; the subclass reads it during a rebind,
   * and it stays null until one is set.
   */
  protected View.OnClickListener mClickListener;

  protected ActivityKasaSoftapConnectingProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, AppSVGImageView backgroundSvgImage,
      AppSVGImageView foregroundSvgImage, TextViewPlus subtitleText, TextViewPlus titleText,
      KasaLottieAnimationView animationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.backgroundSvgImage = backgroundSvgImage;
    this.foregroundSvgImage = foregroundSvgImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.animationView = animationView;
  }

  /**
   * Implementations store the listener and request a rebind rather than attaching it at once.
   */
  public abstract void setOnClickListener(View.OnClickListener clickListener);
}
