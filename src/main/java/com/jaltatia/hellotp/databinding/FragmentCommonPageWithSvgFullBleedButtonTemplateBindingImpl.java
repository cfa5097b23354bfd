/*
 * Builds and drives the binding for the full-bleed-button SVG page. The public constructor maps
 * the view tree into an eight-slot array, and the private one casts slots into the superclass
 * fields. Slot 0, the root layout, is the exception: it is kept in its own private field. A single
 * dirty bit then schedules one executeBindings pass, which hands the primary and secondary buttons
 * to ViewThemeHelper with differing flags and runs any binding inflated from the content stub.
 * mDirtyFlags is guarded by the instance lock throughout.
 */
package com.jaltatia.hellotp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.accessibility.ViewThemeHelper;

import app.resources4.ViewIds;

public class FragmentCommonPageWithSvgFullBleedButtonTemplateBindingImpl extends FragmentCommonPageWithSvgFullBleedButtonTemplateBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 3 to 7 come from view IDs; slots 0 to 2 come from binding tags, which is why only those
   * three views get setTag(null) below.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.svg_image_view, 3);
    sViewsWithIds.put(ViewIds.image_nav_back, 4);
    sViewsWithIds.put(ViewIds.text_title, 5);
    sViewsWithIds.put(ViewIds.text_subtitle, 6);
    sViewsWithIds.put(ViewIds.view_stub_content, 7);
  }
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;
  public FragmentCommonPageWithSvgFullBleedButtonTemplateBindingImpl(
      DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentCommonPageWithSvgFullBleedButtonTemplateBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (com.jaltatia.hellotp.ui.svg.AppSVGImageView) bindings[3]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[1]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[6]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[5]
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[7])
        );
    this.buttonPrimary.setTag(null);
    // Slot 0 is not passed to super, so the root layout is cast and held here instead.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.buttonSecondary.setTag(null);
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
    // Copying and clearing under one lock means an invalidateAll that lands during the pass sets
    // the bit again and is applied next time, not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      ViewThemeHelper.setBackgroundTintByState(this.buttonPrimary, true);
      ViewThemeHelper.setTextColorByState(this.buttonSecondary, false);
    }
    if (viewStubContent.getBinding() != null) {
      executeBindingsOn(viewStubContent.getBinding());
    }
  }
}
