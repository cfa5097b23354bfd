/*
 * Holds direct, final references to the views of a page layout, so callers reach them without
 * lookups. The views are an SVG image, title and subtitle text, back and close icons, three text
 * buttons and a ViewStub content slot. The concrete subclass in the same package finds each view
 * and passes it to the constructor. The constructor lets ViewDataBinding record the component,
 * root and field count, then only stores the views.
 */
package com.jaltatia.hellotp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.svg.AppSVGImageView;

public abstract class FragmentCommonPageWithSvgDualButtonsTemplateBinding extends ViewDataBinding {
  public final TextViewPlus buttonPrimary;

  public final TextViewPlus buttonTertiary;

  public final TextViewPlus buttonSecondary;

  public final ConstraintLayout rootLayout;

  public final ImageView imageMenuClose;

  public final ImageView imageNavBack;

  public final AppSVGImageView svgImageView;

  public final TextViewPlus textSubtitle;

  public final TextViewPlus textTitle;

  /**
   * Wraps the ViewStub; the view and binding it inflates exist only after the stub is inflated.
   */
  public final ViewStubProxy viewStubContent;

  protected FragmentCommonPageWithSvgDualButtonsTemplateBinding(Object _bindingComponent,
      View _root, int _localFieldCount, TextViewPlus buttonPrimary, TextViewPlus buttonTertiary,
      TextViewPlus buttonSecondary, ConstraintLayout rootLayout, ImageView imageMenuClose,
      ImageView imageNavBack, AppSVGImageView svgImageView, TextViewPlus textSubtitle,
      TextViewPlus textTitle, ViewStubProxy viewStubContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPrimary = buttonPrimary;
    this.buttonTertiary = buttonTertiary;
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
