/*
 * Abstract binding that holds six view references: two icon and text bullet pairs, a title and a
 * back image. It also holds the click handler that the Impl subclass stores and applies. Each view
 * field is public, final and set once by the constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;

import app.bindings.ClickHandler;

public abstract class FragmentKasaTrvInstallWirelessLedNotBlinkingBinding extends ViewDataBinding {
  public final AppCompatImageView bulletOneIcon;

  public final TextViewPlus textBulletOneText;

  public final AppCompatImageView bulletTwoIcon;

  public final TextViewPlus textBulletTwoText;

  public final ImageView imageNavBack;

  public final TextViewPlus textTitle;

  /**
   * Set through setVariable or setClickListener in the Impl; only imageNavBack receives it.
   */
  protected ClickHandler mClickListener;

  /**
   * The parameter order (icons, back image, then texts) differs from the field order. The Impl
   * passes views by position, so a reordering on either side swaps same-typed views without any
   * compile error.
   */
  protected FragmentKasaTrvInstallWirelessLedNotBlinkingBinding(Object _bindingComponent,
      View _root, int _localFieldCount, AppCompatImageView bulletOneIcon,
      AppCompatImageView bulletTwoIcon, ImageView imageNavBack, TextViewPlus textBulletOneText,
      TextViewPlus textBulletTwoText, TextViewPlus textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bulletOneIcon = bulletOneIcon;
    this.bulletTwoIcon = bulletTwoIcon;
    this.imageNavBack = imageNavBack;
    this.textBulletOneText = textBulletOneText;
    this.textBulletTwoText = textBulletTwoText;
    this.textTitle = textTitle;
  }
}
