/*
 * Holds final references to the views of an SVG page variant that has no close icon. The views are
 * a nested scroll container, an action text view, a back icon, two text buttons and a ViewStub
 * content slot. A concrete subclass finds each view and passes it to the constructor. The
 * constructor forwards component, root and field count to ViewDataBinding before storing the
 * views.
 */
package com.jaltatia.hellotp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.svg.AppSVGImageView;

public abstract class FragmentCommonPageWithSvgTemplateMenuBinding extends ViewDataBinding {
  public final TextViewPlus buttonPrimary;

  public final TextViewPlus buttonSecondary;

  public final ConstraintLayout rootLayout;

  public final ImageView imageNavBack;

  /**
   * The scroll container; the subclass finds it through the sv_content view ID, so its field name
   * and ID differ.
   */
  public final NestedScrollView scrollContent;

  public final AppSVGImageView svgImageView;

  public final TextViewPlus textAction;

  public final TextViewPlus textSubtitle;

  public final TextViewPlus textTitle;

  public final ViewStubProxy viewStubContent;

  protected FragmentCommonPageWithSvgTemplateMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewPlus buttonPrimary, TextViewPlus buttonSecondary,
      ConstraintLayout rootLayout, ImageView imageNavBack, NestedScrollView scrollContent,
      AppSVGImageView svgImageView, TextViewPlus textAction, TextViewPlus textSubtitle,
      TextViewPlus textTitle, ViewStubProxy viewStubContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.rootLayout = rootLayout;
    this.imageNavBack = imageNavBack;
    this.scrollContent = scrollContent;
    this.svgImageView = svgImageView;
    this.textAction = textAction;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.viewStubContent = viewStubContent;
  }
}
