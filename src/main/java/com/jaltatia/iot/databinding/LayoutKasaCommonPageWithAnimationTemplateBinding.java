/*
 * Holds the views of a page template that pairs an animation with titles, a link and two icons,
 * plus a stub for content specific to each page. It also declares one settable click listener.
 * Subclasses pass every view through the constructor and supply setClickListener, and the listener
 * is kept in a protected field for them.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.jaltatia.design.text.UnderlineTextView;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView;

/**
 * Binding of the animated page (layout_kasa_common_page_with_animation_template): the link, the
 * title, two icons, the animation and its titles, the content stub; one variable, the click listener.
 */
public abstract class LayoutKasaCommonPageWithAnimationTemplateBinding extends ViewDataBinding {
  public final UnderlineTextView linkText;

  public final TextViewPlus title;

  public final ImageView icon;

  public final ImageView secondaryIcon;

  public final TextViewPlus textSubtitle;

  public final TextViewPlus textTitle;

  public final KasaLottieAnimationView viewAnimation;

  /**
   * Wraps the content ViewStub, so the content view exists only after the stub has been inflated.
   */
  public final ViewStubProxy stubView;

  /**
   * Starts as null.
   */
  protected View.OnClickListener clickListener;

  protected LayoutKasaCommonPageWithAnimationTemplateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, UnderlineTextView linkText, TextViewPlus title, ImageView icon,
      ImageView secondaryIcon, TextViewPlus textSubtitle, TextViewPlus textTitle,
      KasaLottieAnimationView viewAnimation, ViewStubProxy stubView) {
    // The local field count tells the base class how many observable fields it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.linkText = linkText;
    this.title = title;
    this.icon = icon;
    this.secondaryIcon = secondaryIcon;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.viewAnimation = viewAnimation;
    this.stubView = stubView;
  }

  public abstract void setClickListener(android.view.View.OnClickListener clickListener);
}
