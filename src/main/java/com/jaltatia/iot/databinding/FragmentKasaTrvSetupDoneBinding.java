/*
 * Abstract binding that holds seven views (two buttons, two SVG images, an animation view, a title
 * and a subtitle) plus one View.OnClickListener. The Impl implements setClickListener by storing
 * the listener in mClickListener and applying it to both buttons on the next binding pass.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.design.text.UnderlineTextView;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView;
import com.jaltatia.hellotp.ui.svg.AppSVGImageView;

public abstract class FragmentKasaTrvSetupDoneBinding extends ViewDataBinding {
  public final Button buttonDone;

  public final AppSVGImageView backgroundImage;

  public final AppSVGImageView foregroundImage;

  public final TextViewPlus subtitleText;

  public final TextViewPlus textTitle;

  public final UnderlineTextView buttonSecondary;

  public final KasaLottieAnimationView viewAnimation;

  protected View.OnClickListener mClickListener;

  /**
   * subtitleText comes before textTitle in the parameters, so the Impl passes slots 7 and 6 in
   * that order.
   */
  protected FragmentKasaTrvSetupDoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonDone, UnderlineTextView buttonSecondary,
      AppSVGImageView backgroundImage, AppSVGImageView foregroundImage, TextViewPlus subtitleText,
      TextViewPlus textTitle, KasaLottieAnimationView viewAnimation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDone = buttonDone;
    this.buttonSecondary = buttonSecondary;
    this.backgroundImage = backgroundImage;
    this.foregroundImage = foregroundImage;
    this.subtitleText = subtitleText;
    this.textTitle = textTitle;
    this.viewAnimation = viewAnimation;
  }

  /**
   * Declared abstract here so that code holding the base type can set the listener.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);
}
