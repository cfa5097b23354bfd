/*
 * Holds final references to the views of an SVG page with title, subtitle, back and close icons,
 * two text buttons and a ViewStub content slot. A concrete subclass locates each view and passes
 * it in. The constructor hands the binding component, root and local field count to
 * ViewDataBinding first, then only stores the references.
 */
package com.jaltatia.hellotp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.svg.AppSVGImageView;

public abstract class FragmentCommonPageWithSvgTemplateBinding extends ViewDataBinding {
  public final TextViewPlus buttonPrimary;

  public final TextViewPlus buttonSecondary;

  public final ConstraintLayout rootLayout;

  public final ImageView imageMenuClose;

  public final ImageView imageNavBack;

  public final AppSVGImageView svgImageView;

  public final TextViewPlus textSubtitle;

  public final TextViewPlus textTitle;

  /**
   * Its inflated view and binding are null until the wrapped ViewStub inflates.
   */
  public final ViewStubProxy viewStubContent;

  protected FragmentCommonPageWithSvgTemplateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewPlus buttonPrimary, TextViewPlus buttonSecondary,
      ConstraintLayout rootLayout, ImageView imageMenuClose, ImageView imageNavBack,
      AppSVGImageView svgImageView, TextViewPlus textSubtitle, TextViewPlus textTitle,
      ViewStubProxy viewStubContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.rootLayout = rootLayout;
    this.imageMenuClose = imageMenuClose;
    this.imageNavBack = imageNavBack;
    this.svgImageView = svgImageView;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.viewStubContent = viewStubContent;
  }
}
