/*
 * Finds the layout's three views by id into slots 1 to 3, with the root in slot 0, and hands them
 * to the parent constructor. Without variables, its dirty flag only tracks whether a pass is
 * pending. invalidateAll sets the flag, hasPendingBindings reads it under the lock, and
 * executeBindings clears it.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_new_firmware_found; its views are found by id and it has no variables.
 */
public class FragmentNewFirmwareFoundBindingImpl extends FragmentNewFirmwareFoundBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each id to its slot; slot 0 is kept for the root, so the ids start at 1.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_close, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.btn_update_now, 3);
  }

  public FragmentNewFirmwareFoundBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root plus three views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentNewFirmwareFoundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.Button) bindings[3]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Marks one pass as pending right after construction.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Always false: no variable id is accepted, so a caller trying to set one learns that this
    // layout declares none.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing to apply; clearing the flag ends the pending state until the next invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * All bits are set at construction, so hasPendingBindings is true until the first pass.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
