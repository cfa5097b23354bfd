/*
 * Holds final references to the views of an SVG page variant with title, subtitle, back and close
 * icons, two text buttons and a ViewStub content slot. Its concrete subclass finds each view and
 * passes it to the constructor. The constructor forwards the component, root and field count to
 * ViewDataBinding and then only stores the views.
 */
package com.jaltatia.hellotp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.svg.AppSVGImageView;

public abstract class FragmentCommonPageWithSvgTemplateSubtextMarginBinding extends ViewDataBinding {
  public final TextViewPlus buttonPrimary;

  public final TextViewPlus buttonSecondary;

  public final ConstraintLayout rootLayout;

  public final ImageView imageMenuClose;

  public final ImageView imageNavBack;

  public final AppSVGImageView svgImageView;

  public final TextViewPlus textSubtitle;

  public final TextViewPlus textTitle;

  public final ViewStubProxy viewStubContent;

  /**
   * Parameter order must match the order in which the subclass casts its slots; the two ImageViews
   * and four TextViewPlus share types, so a swap would compile yet bind the wrong views.
   */
  protected FragmentCommonPageWithSvgTemplateSubtextMarginBinding(Object _bindingComponent,
      View _root, int _localFieldCount, TextViewPlus buttonPrimary, TextViewPlus buttonSecondary,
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
