/*
 * Fills the child lock binding's three view fields from the inflated tree and runs an empty
 * dirty-flag cycle. The public constructor gathers the views by id. The private constructor casts
 * them, tags the root and asks for a rebind. That rebind only resets the flag, because the layout
 * has no variables or expressions.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

/**
 * Binds activity_group_kasa_trv_set_child_protection; its views are found by id and it has no variables.
 */
public class ActivityGroupKasaTrvSetChildProtectionBindingImpl extends ActivityGroupKasaTrvSetChildProtectionBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The disable_rb and enable_rb ids are looked up only inside this layout's own tree, so the
    // same ids in other layouts do not clash; the slots run 1 to 3, after the root at 0.
    sViewsWithIds.put(R.id.disable_rb, 1);
    sViewsWithIds.put(R.id.enable_rb, 2);
    sViewsWithIds.put(R.id.rg_child_lock_radio, 3);
  }

  public ActivityGroupKasaTrvSetChildProtectionBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityGroupKasaTrvSetChildProtectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the type of the view that fills that slot; a mismatch throws
    // ClassCastException during construction.
    super(bindingComponent, root, 0
        , (com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton) bindings[1]
        , (com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton) bindings[2]
        , (android.widget.RadioGroup) bindings[3]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Runs after the field initializer, so mDirtyFlags goes from all ones to 1 before the first
    // rebind.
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
    // Returns false for every id because this layout takes no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing to apply, so the flag reset is the whole rebind.
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
