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

/**
 * Holds the views of the install-new-valve screen, including a scroll view, a PAG animation view
 * and two plain View bridges. Only the primary text, icon and underline text take clicks.
 */
public abstract class FragmentKasaTrvInstallNewValveBinding extends ViewDataBinding {

  public final TextViewPlus primaryText;

  public final ImageView iconImage;

  public final PAGView pagView;

  public final TextViewPlus contentLastText;

  public final TextViewPlus titleText;

  public final TextViewPlus titleText1;

  public final TextViewPlus titleText2;

  public final TextViewPlus titleText3;

  public final UnderlineTextView underlineText;

  public final TextView scrollText;

  public final NestedScrollView scrollView;

  public final View talkbackButtonBridge;

  public final View talkbackTextBridge;

  protected ClickHandler clickListener;

  /**
   * The views are stored in parameter order. Reordering breaks the subclass call, which passes
   * slots out of numeric order.
   */
  protected FragmentKasaTrvInstallNewValveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewPlus primaryText, ImageView iconImage, PAGView pagView,
      TextViewPlus contentLastText, TextViewPlus titleText, TextViewPlus titleText1,
      TextViewPlus titleText2, TextViewPlus titleText3, UnderlineTextView underlineText,
      TextView scrollText, NestedScrollView scrollView, View talkbackButtonBridge,
      View talkbackTextBridge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.iconImage = iconImage;
    this.pagView = pagView;
    this.contentLastText = contentLastText;
    this.titleText = titleText;
    this.titleText1 = titleText1;
    this.titleText2 = titleText2;
    this.titleText3 = titleText3;
    this.underlineText = underlineText;
    this.scrollText = scrollText;
    this.scrollView = scrollView;
    this.talkbackButtonBridge = talkbackButtonBridge;
    this.talkbackTextBridge = talkbackTextBridge;
  }

}
