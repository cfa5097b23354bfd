/*
 * Builds and drives the binding for the dual-button SVG page. The public constructor walks the
 * inflated view tree once to fill a ten-slot array, and the private one casts each slot into the
 * base class fields. A single dirty bit then schedules one pass of executeBindings, which hands
 * the primary and tertiary buttons to ViewThemeHelper and then runs any binding inflated from the
 * content stub. mDirtyFlags is the only shared state, and every read or write of it holds the
 * instance lock.
 */
package com.jaltatia.hellotp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.accessibility.ViewThemeHelper;

import app.resources4.ViewIds;

public class FragmentCommonPageWithSvgDualButtonsTemplateBindingImpl extends FragmentCommonPageWithSvgDualButtonsTemplateBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view IDs to array slots 3 to 9 so mapBindings can place views that have an ID but no
   * binding tag; slots 0 to 2 are filled from tags.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.svg_image_view, 3);
    sViewsWithIds.put(ViewIds.image_nav_back, 4);
    sViewsWithIds.put(ViewIds.image_menu_close, 5);
    sViewsWithIds.put(ViewIds.text_title, 6);
    sViewsWithIds.put(ViewIds.text_subtitle, 7);
    sViewsWithIds.put(ViewIds.view_stub_content, 8);
    sViewsWithIds.put(ViewIds.button_secondary, 9);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1 before any pass
   * runs.
   */
  private long mDirtyFlags = -1L;
  public FragmentCommonPageWithSvgDualButtonsTemplateBindingImpl(
      DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentCommonPageWithSvgDualButtonsTemplateBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[2]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[1]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (com.jaltatia.hellotp.ui.svg.AppSVGImageView) bindings[3]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[7]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[6]
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[8])
        );
    // Clears the binding tags that mapBindings read, so these views carry no leftover tag strings.
    this.buttonPrimary.setTag(null);
    this.buttonTertiary.setTag(null);
    this.rootLayout.setTag(null);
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
      ViewThemeHelper.setBackgroundTintByState(this.buttonTertiary, true);
    }
    if (viewStubContent.getBinding() != null) {
      executeBindingsOn(viewStubContent.getBinding());
    }
  }
}
