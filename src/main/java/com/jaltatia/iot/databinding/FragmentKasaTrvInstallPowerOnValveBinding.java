/*
 * Holds typed references to the power-on-valve screen's next button, back arrow, two OrderTextView
 * items and title, plus the ClickHandler bound by the subclass. The view fields are set once, in
 * the constructor. Only clickListener changes later, through the subclass setter, which attaches
 * it to the next button and back arrow.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.iot.widget.OrderTextView;

import app.bindings.ClickHandler;

public abstract class FragmentKasaTrvInstallPowerOnValveBinding extends ViewDataBinding {

  public final TextViewPlus btnNext;

  public final ImageView imageNavBack;

  public final OrderTextView orderText1;

  public final OrderTextView orderText2;

  public final TextViewPlus textTitle;

  protected ClickHandler clickListener;

  /**
   * The two OrderTextView arguments share a type, as do btnNext and textTitle, so the subclass
   * must pass them in exactly this order.
   */
  protected FragmentKasaTrvInstallPowerOnValveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewPlus btnNext, ImageView imageNavBack,
      OrderTextView orderText1, OrderTextView orderText2, TextViewPlus textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.imageNavBack = imageNavBack;
    this.orderText1 = orderText1;
    this.orderText2 = orderText2;
    this.textTitle = textTitle;
  }

}
