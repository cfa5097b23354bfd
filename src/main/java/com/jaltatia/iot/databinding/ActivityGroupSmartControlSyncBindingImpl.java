/*
 * Finds the four views of the smart control sync sheet by id, passes them to the base class and
 * keeps only a dirty flag, because the layout binds no variables or observables. Construction maps
 * the views, clears the root's tag, registers the binding on the root and invalidates it, which
 * schedules one rebind pass. That pass only clears the flag.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

/**
 * Binds activity_group_smart_control_sync; its views are found by id and it has no variables.
 */
public class ActivityGroupSmartControlSyncBindingImpl extends ActivityGroupSmartControlSyncBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is taken by the
   * root, so the ids use slots 1 to 4 and the array needs five entries.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.close_button, 1);
    sViewsWithIds.put(R.id.title_tv, 2);
    sViewsWithIds.put(R.id.trv_list, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
  }

  public ActivityGroupSmartControlSyncBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityGroupSmartControlSyncBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means no observable slots exist, so onFieldChange has nothing to track.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[4]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit is enough, since it only records that a pass is owed, and executeBindings clears
      // it.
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
   * The all-ones start value is replaced by invalidateAll before the constructor returns, so
   * hasPendingBindings stays true until the first pass.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
