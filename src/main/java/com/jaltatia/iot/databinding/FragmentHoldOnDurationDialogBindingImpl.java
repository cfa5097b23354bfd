/*
 * Finds the duration sheet's six views by id for the parent's fields. mapBindings fills a
 * seven-slot array, with slot 0 holding the root and slots 1 to 6 following the id table. The
 * private constructor casts each slot. No variables exist, so the dirty flag only records a
 * pending rebind, which executeBindings clears without touching a view.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_hold_on_duration_dialog; views are found by id, nothing is bound.
 */
public class FragmentHoldOnDurationDialogBindingImpl extends FragmentHoldOnDurationDialogBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_close, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_time_str, 3);
    sViewsWithIds.put(R.id.tv_until_time, 4);
    sViewsWithIds.put(R.id.overlay_a11y_time, 5);
    sViewsWithIds.put(R.id.seek_bar, 6);
  }

  public FragmentHoldOnDurationDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentHoldOnDurationDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's order: close (1), overlay (5), slider (6), time (3), title
    // (2), until (4). Slot 5 is cast to a plain View, so any view type passes there.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.view.View) bindings[5]
        , (com.jaltatia.iot.kasadevices.kasatrv.widget.DiscreteSeekBar) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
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
    // Every variable id is refused with false and nothing is stored.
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
   * All bits are set right after super returns; the constructor's invalidateAll then sets 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
