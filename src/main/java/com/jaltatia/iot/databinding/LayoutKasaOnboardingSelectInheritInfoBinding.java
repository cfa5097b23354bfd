package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import com.jaltatia.hellotp.ui.TextViewPlus;

/**
 * Holds the views of the inherit-info selection layout. Each one is final and set once.
 */
public abstract class LayoutKasaOnboardingSelectInheritInfoBinding extends androidx.databinding.ViewDataBinding {
  public final RelativeLayout bottomLayout;

  public final TextViewPlus btnImport;

  public final FrameLayout contentFrame;

  public final NestedScrollView contentScroll;

  public final ImageView iconImage;

  public final ImageView ivGuide;

  public final LinearLayout llBottom;

  public final LinearLayout llContent;

  public final TextViewPlus tvBtn;

  public final TextViewPlus tvTip2;

  public final TextViewPlus tvTitle;

  protected View.OnClickListener mClickListener;

  /**
   * Parameter order differs from field order: contentScroll comes before contentFrame, so callers
   * must pass them in this order.
   */
  protected LayoutKasaOnboardingSelectInheritInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bottomLayout, TextViewPlus btnImport,
      NestedScrollView contentScroll, FrameLayout contentFrame, ImageView iconImage,
      ImageView ivGuide, LinearLayout llBottom, LinearLayout llContent, TextViewPlus tvBtn,
      TextViewPlus tvTip2, TextViewPlus tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.btnImport = btnImport;
    this.contentFrame = contentFrame;
    this.contentScroll = contentScroll;
    this.iconImage = iconImage;
    this.ivGuide = ivGuide;
    this.llBottom = llBottom;
    this.llContent = llContent;
    this.tvBtn = tvBtn;
    this.tvTip2 = tvTip2;
    this.tvTitle = tvTitle;
  }

  /**
   * Replaces the listener shared by the clickable views. Null clears it.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);
}
