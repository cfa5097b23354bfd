/*
 * Declares the inherit-info layout's view fields and the listener slot, which its binding subclass
 * resolves and binds.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import com.jaltatia.hellotp.ui.TextViewPlus;

public abstract class LayoutKasaOnboardingSelectInheritInfoBinding extends androidx.databinding.ViewDataBinding {
  public final RelativeLayout bottomLayout;

  public final TextViewPlus btnFollow;

  public final FrameLayout contentFrame;

  public final NestedScrollView contentScroll;

  public final ImageView imageNavBack;

  public final ImageView ivGuide;

  public final LinearLayout llBottom;

  public final LinearLayout llContent;

  public final TextViewPlus tvSkip;

  public final TextViewPlus tvTip2;

  public final TextViewPlus tvTitle;

  /**
   * The subclass sets and reads this field, and attaches the listener to btnFollow, imageNavBack
   * and tvSkip.
   */
  protected View.OnClickListener mClickListener;

  /**
   * The parameters run in a different order from the fields, with contentScroll before
   * contentFrame, so callers must pass views by parameter position; each view is stored unchanged
   * and _localFieldCount goes to ViewDataBinding.
   */
  protected LayoutKasaOnboardingSelectInheritInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bottomLayout, TextViewPlus btnFollow,
      NestedScrollView contentScroll, FrameLayout contentFrame, ImageView imageNavBack,
      ImageView ivGuide, LinearLayout llBottom, LinearLayout llContent, TextViewPlus tvSkip,
      TextViewPlus tvTip2, TextViewPlus tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.btnFollow = btnFollow;
    this.contentFrame = contentFrame;
    this.contentScroll = contentScroll;
    this.imageNavBack = imageNavBack;
    this.ivGuide = ivGuide;
    this.llBottom = llBottom;
    this.llContent = llContent;
    this.tvSkip = tvSkip;
    this.tvTip2 = tvTip2;
    this.tvTitle = tvTitle;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);
}
