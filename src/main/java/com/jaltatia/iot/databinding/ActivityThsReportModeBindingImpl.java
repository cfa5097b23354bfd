/*
 * Concrete binding for the report mode layout. It numbers four id-bearing views, collects them
 * with the root into one array and passes them to the base constructor. With no variables or
 * observed fields, it keeps one dirty-flag word that executeBindings simply clears.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds activity_ths_report_mode; views are found by id, nothing is bound.
 */
public class ActivityThsReportModeBindingImpl extends ActivityThsReportModeBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each row is numbered just before its check image, starting at 1 because slot 0 is the root.
    sViewsWithIds.put(R.id.rl_high_sensitivity, 1);
    sViewsWithIds.put(R.id.iv_high_sensitivity_check, 2);
    sViewsWithIds.put(R.id.rl_long_endurance, 3);
    sViewsWithIds.put(R.id.iv_long_endurance_check, 4);
  }

  public ActivityThsReportModeBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four id-bearing views plus the root give 5 slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityThsReportModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passed in the base constructor's order, the images in slots 2 and 4 go before the rows in
    // slots 1 and 3.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[3]
        );
    ((View) bindings[0]).setTag(null);
    // Tags the root with this binding, so a later bind on the view finds it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the all-ones start value with a single pending bit, then schedules a rebind.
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
    // The layout declares no variables, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing to evaluate; the rebind only marks the flags done.
      mDirtyFlags = 0;
    }
  }

  /**
   * The constructor's invalidateAll overwrites this with 0x1, because initializers run after super
   * returns.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
