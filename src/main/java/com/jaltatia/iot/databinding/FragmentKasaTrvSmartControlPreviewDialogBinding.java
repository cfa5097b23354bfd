/*
 * Abstract binding holding eleven view references: a title, a close image, two item texts, a
 * LinearLayout, two ConstraintLayouts, a WrapContentHeightViewPager, a CirclePageIndicator, and
 * previous and next images. All are public, final and set once in the constructor. The class has
 * no bindable variables.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.iot.widget.WrapContentHeightViewPager;
import com.viewpagerindicator.CirclePageIndicator;

public abstract class FragmentKasaTrvSmartControlPreviewDialogBinding extends ViewDataBinding {
  public final WrapContentHeightViewPager clockViewPager;

  public final ImageView imgClose;

  public final TextViewPlus itemLeftTv;

  public final TextViewPlus itemRightTv;

  public final CirclePageIndicator pagerIndicator;

  public final ConstraintLayout pagerIndicatorLayout;

  public final ImageView previousIv;

  public final LinearLayout repetitiveRules;

  public final ConstraintLayout smartControlCl;

  public final TextViewPlus tvTitle;

  public final ImageView nextIv;

  /**
   * The parameter order differs from the field order, and types repeat: three ImageViews, three
   * TextViewPlus and two ConstraintLayouts. The Impl fills them by position, so swapping nextIv
   * and previousIv, or the two ConstraintLayouts, would compile and wire the wrong views.
   */
  protected FragmentKasaTrvSmartControlPreviewDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WrapContentHeightViewPager clockViewPager, ImageView imgClose,
      CirclePageIndicator pagerIndicator, TextViewPlus itemLeftTv, TextViewPlus itemRightTv,
      ImageView nextIv, ImageView previousIv, LinearLayout repetitiveRules,
      ConstraintLayout smartControlCl, TextViewPlus tvTitle, ConstraintLayout pagerIndicatorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clockViewPager = clockViewPager;
    this.imgClose = imgClose;
    this.pagerIndicator = pagerIndicator;
    this.itemLeftTv = itemLeftTv;
    this.itemRightTv = itemRightTv;
    this.nextIv = nextIv;
    this.previousIv = previousIv;
    this.repetitiveRules = repetitiveRules;
    this.smartControlCl = smartControlCl;
    this.tvTitle = tvTitle;
    this.pagerIndicatorLayout = pagerIndicatorLayout;
  }
}
