/*
 * Builds and drives the binding for the basic SVG page template. The public constructor maps the
 * inflated tree into nine slots, and the private one casts them into the base class fields and
 * clears the tags on the three tagged views. invalidateAll sets one dirty bit and requests a
 * rebind. executeBindings then passes both buttons to ViewThemeHelper once per dirty pass, and
 * forwards the pass to the content stub's binding when one exists. mDirtyFlags is the only mutable
 * state, and it is read and written under the instance lock.
 */
package com.jaltatia.hellotp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.accessibility.ViewThemeHelper;

import app.resources4.ViewIds;

public class FragmentCommonPageWithSvgTemplateBindingImpl extends FragmentCommonPageWithSvgTemplateBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers for views found by ID; the nine-slot array size passed to mapBindings must exceed
   * the largest value here, 8.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.svg_image_view, 3);
    sViewsWithIds.put(ViewIds.image_nav_back, 4);
    sViewsWithIds.put(ViewIds.image_menu_close, 5);
    sViewsWithIds.put(ViewIds.text_title, 6);
    sViewsWithIds.put(ViewIds.text_subtitle, 7);
    sViewsWithIds.put(ViewIds.view_stub_content, 8);
  }

  private long mDirtyFlags = -1L;
  public FragmentCommonPageWithSvgTemplateBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentCommonPageWithSvgTemplateBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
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
    // Only this binding's own flags are checked, so work waiting in the stub's inflated binding is
    // not reported here.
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
    // Bit 0x1 is the only one tested; both the initial -1L and invalidateAll's 0x1 include it.
    if ((dirtyFlags & 0x1L) != 0) {
      ViewThemeHelper.setTextColorWhenEnabled(this.buttonPrimary, true);
      ViewThemeHelper.setBackgroundTintByState(this.buttonSecondary, true);
    }
    if (viewStubContent.getBinding() != null) {
      executeBindingsOn(viewStubContent.getBinding());
    }
  }
}
