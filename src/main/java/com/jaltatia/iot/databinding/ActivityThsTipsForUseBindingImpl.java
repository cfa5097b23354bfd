/*
 * Builds the tips-for-use binding. mapBindings gathers the root and seven id-listed views into an
 * eight-slot array. Slots 1 to 7 go to the base constructor, and the binding is then marked dirty.
 * With no variables or observed fields, executeBindings only clears that dirty flag.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds activity_ths_tips_for_use; views are found by id, nothing is bound.
 */
public class ActivityThsTipsForUseBindingImpl extends ActivityThsTipsForUseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
   * indices run 1 to 7 and mapBindings needs a size of 8.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.btn_close, 1);
    sViewsWithIds.put(R.id.iv_tips, 2);
    sViewsWithIds.put(R.id.pag_single_click, 3);
    sViewsWithIds.put(R.id.pag_double_click, 4);
    sViewsWithIds.put(R.id.tv_tip1, 5);
    sViewsWithIds.put(R.id.tv_tip2, 6);
    sViewsWithIds.put(R.id.tv_tip3, 7);
  }

  public ActivityThsTipsForUseBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityThsTipsForUseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 4 is passed before slot 3. This argument order, not the table above, decides which
    // PAGView field receives which view.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (org.libpag.PAGView) bindings[4]
        , (org.libpag.PAGView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts as all ones, but the initializer runs right after the super call, and the constructor's
   * invalidateAll then sets it to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
