/*
 * Holds typed references to the before-you-start screen's next button, back arrow, title and
 * underlined bottom tip, plus the ClickHandler the subclass binds to them. The view fields are set
 * once, in the constructor. Only clickListener changes later, through the subclass's setter.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.design.text.UnderlineTextView;
import com.jaltatia.hellotp.ui.TextViewPlus;

import app.bindings.ClickHandler;

public abstract class FragmentKasaTrvInstallBeforeYouStartBinding extends ViewDataBinding {

  public final TextViewPlus btnNext;

  public final ImageView imageNavBack;

  public final TextViewPlus textTitle;

  public final UnderlineTextView tvBottomTip;

  protected ClickHandler clickListener;

  /**
   * The argument order must match the subclass call. btnNext and textTitle share a type, so
   * swapping them still compiles.
   */
  protected FragmentKasaTrvInstallBeforeYouStartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewPlus btnNext, ImageView imageNavBack,
      TextViewPlus textTitle, UnderlineTextView tvBottomTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.imageNavBack = imageNavBack;
    this.textTitle = textTitle;
    this.tvBottomTip = tvBottomTip;
  }

}
