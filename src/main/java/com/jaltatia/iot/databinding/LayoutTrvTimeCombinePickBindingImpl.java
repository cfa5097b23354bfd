/*
 * Exposes the hour, minute and AM/PM pickers of the time layout, with no data binding. mapBindings
 * collects four slots. The private constructor passes slots 1 to 3 to the base class in the order
 * hourPicker, minPicker, amPmPicker, then tags the root and calls invalidateAll. A single dirty
 * flag is the only state: invalidateAll sets it and requests a rebind, and executeBindings clears
 * it.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds layout_trv_time_combine_pick; the hour, minute and AM/PM pickers are found by id, nothing is bound.
 */
public class LayoutTrvTimeCombinePickBindingImpl extends LayoutTrvTimeCombinePickBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.hour_picker, 1);
    sViewsWithIds.put(R.id.min_picker, 2);
    sViewsWithIds.put(R.id.am_pm_picker, 3);
  }

  public LayoutTrvTimeCombinePickBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root at 0, plus hour_picker, min_picker and am_pm_picker at 1, 2 and 3 as
    // listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LayoutTrvTimeCombinePickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.jaltatia.libbaseui.base.widget.NumberPickerView) bindings[1]
        , (com.jaltatia.libbaseui.base.widget.NumberPickerView) bindings[2]
        , (com.jaltatia.libbaseui.base.widget.NumberPickerView) bindings[3]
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

  /**
   * There is nothing to write to the pickers, so a rebind only resets the flag, after which
   * hasPendingBindings returns false.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
