/*
 * Holds typed references to the choose-proper-adapter screen's back arrow, title, contact-us text
 * and first content text, plus the ClickHandler the subclass binds. Views are set once, in the
 * constructor. clickListener is the only field that changes afterwards.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;

import app.bindings.ClickHandler;

public abstract class FragmentKasaTrvInstallChooseProperAdapterBinding extends ViewDataBinding {

  public final ImageView imageNavBack;

  public final TextViewPlus textTitle;

  public final TextViewPlus tvContactUs;

  public final TextViewPlus tvContent1;

  protected ClickHandler clickListener;

  /**
   * The three TextViewPlus arguments share a type, so a swapped order compiles but fills the wrong
   * field.
   */
  protected FragmentKasaTrvInstallChooseProperAdapterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageNavBack, TextViewPlus textTitle, TextViewPlus tvContactUs,
      TextViewPlus tvContent1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageNavBack = imageNavBack;
    this.textTitle = textTitle;
    this.tvContactUs = tvContactUs;
    this.tvContent1 = tvContent1;
  }

}
