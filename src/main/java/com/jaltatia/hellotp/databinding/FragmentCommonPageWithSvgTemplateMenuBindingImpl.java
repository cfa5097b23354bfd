/*
 * Builds and drives the binding for the menu variant of the SVG page. The public constructor maps
 * the tree into ten slots: slots 0 to 3 come from binding tags and slots 4 to 9 from view IDs. The
 * private constructor casts them into the base class fields and clears the four tags.
 * invalidateAll marks one dirty bit and requests a rebind. The resulting executeBindings passes
 * both buttons and the action text to ViewThemeHelper, then runs any binding inflated from the
 * content stub. The dirty flags are read and written only under the instance lock.
 */
package com.jaltatia.hellotp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.accessibility.ViewThemeHelper;

import app.resources4.ViewIds;

public class FragmentCommonPageWithSvgTemplateMenuBindingImpl extends FragmentCommonPageWithSvgTemplateMenuBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.svg_image_view, 4);
    sViewsWithIds.put(ViewIds.image_nav_back, 5);
    sViewsWithIds.put(ViewIds.text_title, 6);
    // Slot 7 is cast to the NestedScrollView passed as scrollContent.
    sViewsWithIds.put(ViewIds.sv_content, 7);
    sViewsWithIds.put(ViewIds.text_subtitle, 8);
    sViewsWithIds.put(ViewIds.view_stub_content, 9);
  }

  private long mDirtyFlags = -1L;
  public FragmentCommonPageWithSvgTemplateMenuBindingImpl(
      DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentCommonPageWithSvgTemplateMenuBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Super's _localFieldCount is 0, matching onFieldChange always returning false: nothing
    // observable is registered.
    super(bindingComponent, root, 0
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[3]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[5]
        , (androidx.core.widget.NestedScrollView) bindings[7]
        , (com.jaltatia.hellotp.ui.svg.AppSVGImageView) bindings[4]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[1]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[8]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[6]
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[9])
        );
    this.buttonPrimary.setTag(null);
    this.buttonSecondary.setTag(null);
    this.rootLayout.setTag(null);
    this.textAction.setTag(null);
    this.viewStubContent.setContainingBinding(this);
    setRootTag(root);
    // Runs last, after every field is set, so the rebind it requests finds all views assigned.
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
      ViewThemeHelper.setBackgroundTintByState(this.buttonSecondary, true);
      ViewThemeHelper.setTextColorWhenEnabled(this.textAction, true);
    }
    // Before the stub inflates, getBinding is null and only this binding's own views are updated.
    if (viewStubContent.getBinding() != null) {
      executeBindingsOn(viewStubContent.getBinding());
    }
  }
}
