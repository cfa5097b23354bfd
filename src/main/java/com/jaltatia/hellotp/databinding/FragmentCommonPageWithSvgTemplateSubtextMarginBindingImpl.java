/*
 * Builds and drives the binding for the subtext-margin SVG page. The public constructor maps the
 * view tree into nine slots. The private one casts slots into the base class fields, clears tags
 * on slots 0 to 2 and links the content stub back to this binding. A single dirty bit then drives
 * one executeBindings pass, which passes the primary and secondary buttons to ViewThemeHelper and
 * forwards to any binding the stub has inflated. mDirtyFlags is shared between the UI pass and
 * invalidation and is guarded by the instance lock.
 */
package com.jaltatia.hellotp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.accessibility.ViewThemeHelper;

import app.resources4.ViewIds;

public class FragmentCommonPageWithSvgTemplateSubtextMarginBindingImpl extends FragmentCommonPageWithSvgTemplateSubtextMarginBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.svg_image_view, 3);
    sViewsWithIds.put(ViewIds.image_nav_back, 4);
    sViewsWithIds.put(ViewIds.image_menu_close, 5);
    sViewsWithIds.put(ViewIds.text_title, 6);
    sViewsWithIds.put(ViewIds.text_subtitle, 7);
    sViewsWithIds.put(ViewIds.view_stub_content, 8);
  }

  /**
   * Trace: -1L at construction, 0x1 after the constructor's invalidateAll, 0 once executeBindings
   * copies it; hasPendingBindings is true until then.
   */
  private long mDirtyFlags = -1L;
  public FragmentCommonPageWithSvgTemplateSubtextMarginBindingImpl(
      DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentCommonPageWithSvgTemplateSubtextMarginBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[2]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (com.jaltatia.hellotp.ui.svg.AppSVGImageView) bindings[3]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[7]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[6]
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[8])
        );
    this.buttonPrimary.setTag(null);
    this.buttonSecondary.setTag(null);
    this.rootLayout.setTag(null);
    // Ties the stub's binding, once inflated, to this one so executeBindings can reach it through
    // getBinding.
    this.viewStubContent.setContainingBinding(this);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so no field change ever asks for
    // a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      ViewThemeHelper.setTextColorWhenEnabled(this.buttonPrimary, true);
      ViewThemeHelper.setBackgroundTintByState(this.buttonSecondary, true);
    }
    if (viewStubContent.getBinding() != null) {
      executeBindingsOn(viewStubContent.getBinding());
    }
  }
}
