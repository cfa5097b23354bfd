/*
 * Wraps the sheet's root without looking up any child view, since the layout maps no ids. The
 * constructor clears the root's layout tag, records the binding on the root and queues a rebind;
 * with no variables, the rebind only resets mDirtyFlags to zero.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds fragment_account_leak_prompt_bottom_sheet; nothing is bound.
 */
public class FragmentAccountLeakPromptBottomSheetBindingImpl extends FragmentAccountLeakPromptBottomSheetBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Null because no child view is mapped by id.
   */
  private static final SparseIntArray sViewsWithIds = null;

  public FragmentAccountLeakPromptBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
    // One slot, for the root alone.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private FragmentAccountLeakPromptBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, so a caller setting any variable learns it was not used.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts as all ones; invalidateAll in the constructor replaces it with 0x1L, and
   * executeBindings sets it to 0.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
