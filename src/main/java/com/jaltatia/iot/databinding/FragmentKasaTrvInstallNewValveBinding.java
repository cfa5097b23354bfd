/*
 * Holds typed references to the views of the install-new-valve screen, plus the ClickHandler the
 * subclass binds. The views are a next button, a back arrow, a main title, three numbered titles,
 * a closing text, an underlined bottom tip, a PAGView, a NestedScrollView, a TextView, and two
 * plain View fields. All view fields are fixed at construction. Only clickListener changes
 * afterwards, through the subclass setter, which attaches it to the next button, back arrow and
 * bottom tip.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.design.text.UnderlineTextView;
import com.jaltatia.hellotp.ui.TextViewPlus;

import org.libpag.PAGView;

import app.bindings.ClickHandler;

public abstract class FragmentKasaTrvInstallNewValveBinding extends ViewDataBinding {

  public final TextViewPlus btnNext;

  public final ImageView imageNavBack;

  public final PAGView pagScroll;

  public final TextViewPlus textContentLast;

  public final TextViewPlus textTitle;

  public final TextViewPlus textTitle1;

  public final TextViewPlus textTitle2;

  public final TextViewPlus textTitle3;

  public final UnderlineTextView tvBottomTip;

  /**
   * Filled from the view with id tv_scroll. The field name differs from the id.
   */
  public final TextView scrollText;

  /**
   * Filled from the view with id view_scroll, not from an id matching the field name.
   */
  public final NestedScrollView scrollView;

  public final View viewTalkbackBtnBridge;

  public final View viewTalkbackLastTextBridge;

  protected ClickHandler clickListener;

  /**
   * Thirteen views arrive in a fixed order that the subclass call must match. Five share the
   * TextViewPlus type, and two share View, so a swapped argument compiles but lands in the wrong
   * field.
   */
  protected FragmentKasaTrvInstallNewValveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewPlus btnNext, ImageView imageNavBack, PAGView pagScroll,
      TextViewPlus textContentLast, TextViewPlus textTitle, TextViewPlus textTitle1,
      TextViewPlus textTitle2, TextViewPlus textTitle3, UnderlineTextView tvBottomTip,
      TextView scrollText, NestedScrollView scrollView, View viewTalkbackBtnBridge,
      View viewTalkbackLastTextBridge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.imageNavBack = imageNavBack;
    this.pagScroll = pagScroll;
    this.textContentLast = textContentLast;
    this.textTitle = textTitle;
    this.textTitle1 = textTitle1;
    this.textTitle2 = textTitle2;
    this.textTitle3 = textTitle3;
    this.tvBottomTip = tvBottomTip;
    this.scrollText = scrollText;
    this.scrollView = scrollView;
    this.viewTalkbackBtnBridge = viewTalkbackBtnBridge;
    this.viewTalkbackLastTextBridge = viewTalkbackLastTextBridge;
  }

}
