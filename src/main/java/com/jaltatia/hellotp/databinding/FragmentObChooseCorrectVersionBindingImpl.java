/*
 * Concrete binding for the choose-version sheet. It maps only the root, passes null for both the
 * includes and the id map, and watches no fields. Construction tags the root and sets the dirty
 * flag, and the resulting rebind only clears that flag. setVariable returns true for any id
 * without storing anything.
 */
package com.jaltatia.hellotp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binds the choose-version sheet; it has no variables.
 */
public class FragmentObChooseCorrectVersionBindingImpl extends FragmentObChooseCorrectVersionBinding {

  private long mDirtyFlags = -1L;
  public FragmentObChooseCorrectVersionBindingImpl(DataBindingComponent bindingComponent, View root) {
    // An array size of 1 holds only the root; with no id map, no child view gets a slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }
  private FragmentObChooseCorrectVersionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    return true;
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
}
