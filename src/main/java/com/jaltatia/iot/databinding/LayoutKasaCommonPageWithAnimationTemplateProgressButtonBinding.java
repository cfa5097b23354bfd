/*
 * Holds the ten views of the animation page variant with a progress-backed primary button, plus
 * the click listener a subclass applies to them. The constructor only stores the views it is
 * given. The abstract setClickListener is how callers change the shared listener.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.jaltatia.design.text.UnderlineTextView;
import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView;

/**
 * This class holds all View's that contains ID
 */
public abstract class LayoutKasaCommonPageWithAnimationTemplateProgressButtonBinding extends ViewDataBinding {
  public final UnderlineTextView linkText;

  public final TextViewPlus titleText;

  public final ButtonWithProgress primaryButton;

  public final ImageView iconLeft;

  public final ImageView iconRight;

  public final CircularProgressView progressIndicator;

  public final TextViewPlus subtitleText;

  public final TextViewPlus textTitle;

  public final KasaLottieAnimationView viewAnimation;

  /**
   * Wraps the view stub; its inflated view and child binding are reached through this proxy.
   */
  public final ViewStubProxy contentStub;

  /**
   * Null until setClickListener stores a value. The implementing class reads it on each rebind
   * pass.
   */
  protected View.OnClickListener clickListener;

  protected LayoutKasaCommonPageWithAnimationTemplateProgressButtonBinding(Object _bindingComponent,
      View _root, int _localFieldCount, UnderlineTextView linkText, TextViewPlus titleText,
      ButtonWithProgress primaryButton, ImageView iconLeft, ImageView iconRight,
      CircularProgressView progressIndicator, TextViewPlus subtitleText, TextViewPlus textTitle,
      KasaLottieAnimationView viewAnimation, ViewStubProxy contentStub) {
    // The implementation passes zero, since it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.linkText = linkText;
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.progressIndicator = progressIndicator;
    this.subtitleText = subtitleText;
    this.textTitle = textTitle;
    this.viewAnimation = viewAnimation;
    this.contentStub = contentStub;
  }

  /**
   * In the implementation, this marks the listener dirty and schedules a rebind rather than
   * touching views directly.
   */
  public abstract void setClickListener(android.view.View.OnClickListener clickListener);
}
