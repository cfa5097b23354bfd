/*
 * Builds the shutdown mode binding. mapBindings gathers the root and four id-listed views into a
 * five-slot array. The base constructor receives slots 3, 4, 2 and 1 in its parameter order, and
 * the binding is marked dirty. No variable or observed field exists, so executeBindings just
 * clears the dirty flag.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds activity_trv_set_shutdown_mode; views are found by id, nothing is bound.
 */
public class ActivityTrvSetShutdownModeBindingImpl extends ActivityTrvSetShutdownModeBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * The switch comes first in id order and takes slot 1. The radio buttons take slots 3 and 4.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.switch_button, 1);
    sViewsWithIds.put(R.id.rg_shutdown_mode, 2);
    sViewsWithIds.put(R.id.rb_full_closed, 3);
    sViewsWithIds.put(R.id.rb_full_open, 4);
  }

  public ActivityTrvSetShutdownModeBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 5 slots hold the root and the four views above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityTrvSetShutdownModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton) bindings[3]
        , (com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton) bindings[4]
        , (android.widget.RadioGroup) bindings[2]
        , (com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat) bindings[1]
        );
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to push to the views. Clearing the flag is what stops hasPendingBindings
    // from returning true.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * All ones until the constructor's invalidateAll sets 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
