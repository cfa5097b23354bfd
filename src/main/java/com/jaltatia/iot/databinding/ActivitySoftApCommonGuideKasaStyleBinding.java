/*
 * Declares typed view fields for the Kasa-style soft-AP guide screen, a ViewStubProxy for content
 * that is inflated later, and the click-listener variable. The subclass resolves each view and
 * passes it to the constructor, which stores it in a public final field.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView;
import com.jaltatia.hellotp.ui.svg.AppSVGImageView;

public abstract class ActivitySoftApCommonGuideKasaStyleBinding extends ViewDataBinding {
  @NonNull
  public final KasaLottieAnimationView backgroundAnimation;

  @NonNull
  public final TextViewPlus statusText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppSVGImageView svgImage;

  @NonNull
  public final TextViewPlus actionText;

  @NonNull
  public final TextViewPlus descText;

  @NonNull
  public final TextViewPlus tvGuideTitle;

  /**
   * The proxy wraps a ViewStub, so the content view and its binding exist only after the stub is
   * inflated; until then the proxy's binding is null.
   */
  @NonNull
  public final ViewStubProxy contentStub;

  /**
   * Subclasses read this field, and it is null until setClickListener is called.
   */
  protected View.OnClickListener mClickListener;

  protected ActivitySoftApCommonGuideKasaStyleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, KasaLottieAnimationView backgroundAnimation, TextViewPlus statusText,
      ImageView imageView, AppSVGImageView svgImage, TextViewPlus actionText, TextViewPlus descText,
      TextViewPlus tvGuideTitle, ViewStubProxy contentStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundAnimation = backgroundAnimation;
    this.statusText = statusText;
    this.imageView = imageView;
    this.svgImage = svgImage;
    this.actionText = actionText;
    this.descText = descText;
    this.tvGuideTitle = tvGuideTitle;
    this.contentStub = contentStub;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
