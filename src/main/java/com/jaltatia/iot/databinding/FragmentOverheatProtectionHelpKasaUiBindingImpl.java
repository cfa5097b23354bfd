/*
 * Builds the classic-style help binding from an inflated view tree. mapBindings fills nine slots,
 * the root at 0 and the eight ids at the slots set in the static block, and the private
 * constructor hands them to the superclass in its own field order. A single dirty flag records
 * whether a rebind is pending: invalidateAll sets it, executeBindings only clears it, and
 * hasPendingBindings reads it under the same lock.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_overheat_protection_help_kasa_ui; views are found by id, nothing is bound.
 */
public class FragmentOverheatProtectionHelpKasaUiBindingImpl extends FragmentOverheatProtectionHelpKasaUiBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.close_icon, 1);
    sViewsWithIds.put(R.id.overheat_tip_content, 2);
    sViewsWithIds.put(R.id.cool_down_tip_content, 3);
    sViewsWithIds.put(R.id.avoid_tip1, 4);
    sViewsWithIds.put(R.id.avoid_tip2, 5);
    sViewsWithIds.put(R.id.avoid_tip3, 6);
    sViewsWithIds.put(R.id.avoid_tip4, 7);
    sViewsWithIds.put(R.id.avoid_tip5, 8);
  }

  public FragmentOverheatProtectionHelpKasaUiBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentOverheatProtectionHelpKasaUiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order example: avoid_tip1 sits in slot 4 but is the first argument, close_icon in slot 1
    // comes sixth, and overheat_tip_content in slot 2 comes last.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Marks the binding dirty so hasPendingBindings is true until the scheduled rebind runs.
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
    // This layout has no variables, so every id is refused.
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

  private long mDirtyFlags = 0xffffffffffffffffL;
}
