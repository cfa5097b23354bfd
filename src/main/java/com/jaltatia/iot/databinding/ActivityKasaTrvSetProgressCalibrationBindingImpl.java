/*
 * Fills the five calibration views from a one-time id lookup over the root. A dirty flag records
 * only whether a rebind is pending, and binding never touches the views because no variable is
 * handled.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds activity_kasa_trv_set_progress_calibration; views are found by id, nothing is bound.
 */
public class ActivityKasaTrvSetProgressCalibrationBindingImpl extends ActivityKasaTrvSetProgressCalibrationBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot order follows the id table, not constructor order: introduce1 is 1 and the snack bar 5.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.introduce1, 1);
    sViewsWithIds.put(R.id.ll_tip2, 2);
    sViewsWithIds.put(R.id.introduce2, 3);
    sViewsWithIds.put(R.id.content_layout, 4);
    sViewsWithIds.put(R.id.snack_bar, 5);
  }

  public ActivityKasaTrvSetProgressCalibrationBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityKasaTrvSetProgressCalibrationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts reorder slots into the base constructor's order, so bindings[4], the
    // content_layout button, goes first; changing the id table means updating these indices
    // together.
    super(bindingComponent, root, 0
        , (com.jaltatia.design.button.TPProgressButton) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (com.jaltatia.iot.widget.viewgroup.ToastTipBarView) bindings[5]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Leaves the flag at 0x1 and schedules a pass, so the first executeBindings runs even with no
    // variables.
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

  private long mDirtyFlags = 0xffffffffffffffffL;
}
