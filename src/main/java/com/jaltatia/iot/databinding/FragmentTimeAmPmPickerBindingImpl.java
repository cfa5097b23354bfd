/*
 * Builds the AM/PM picker binding from its two labels and one included layout, and keeps the
 * included binding in step with this one. invalidateAll marks both, and hasPendingBindings reports
 * pending work in either. executeBindings clears its own flag and then runs the child's pending
 * bindings; nothing here is bound to a variable.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_time_am_pm_picker; the pickers are bound through the mapper.
 */
public class FragmentTimeAmPmPickerBindingImpl extends FragmentTimeAmPmPickerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Four slots: 0 is the root, 1 the included picker, and 2 and 3 the labels, matching the size
    // passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The include sits under slot 0 with the tag name layout_time_am_pm_picker and is stored in
    // slot 1 as a binding, not a view.
    sIncludes.setIncludes(0,
        new String[] {"layout_time_am_pm_picker"},
        new int[] {1},
        new int[] {R.layout.layout_time_am_pm_picker});
    sViewsWithIds.put(R.id.am_label, 2);
    sViewsWithIds.put(R.id.pm_label, 3);
  }

  public FragmentTimeAmPmPickerBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentTimeAmPmPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (com.jaltatia.iot.databinding.LayoutTimeAmPmPickerBinding) bindings[1]
        );
    ((View) bindings[0]).setTag(null);
    // Links timePicker to this binding as its container.
    setContainedBinding(this.timePicker);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    timePicker.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // With its own flag clear, the answer is whatever the child reports.
    return timePicker.hasPendingBindings();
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
    executeBindingsOn(timePicker);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
