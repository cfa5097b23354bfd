/*
 * Finds the card's seven views through an id-to-slot table and hands them to the base class. There
 * are no variables or expressions, so the rebind cycle only moves the dirty flag between pending
 * and clear. The private constructor casts the slots in the base class parameter order, tags the
 * root and schedules a first pass.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds view_energy_monitoring_v2; views are found by id, nothing is bound.
 */
public class ViewEnergyMonitoringV2BindingImpl extends ViewEnergyMonitoringV2Binding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_energy_monitoring_today_usage, 1);
    sViewsWithIds.put(R.id.tv_today_runtime, 2);
    sViewsWithIds.put(R.id.tv_energy_monitoring_month_usage, 3);
    sViewsWithIds.put(R.id.tv_month_runtime, 4);
    sViewsWithIds.put(R.id.tv_energy_monitoring_bill_label, 5);
    sViewsWithIds.put(R.id.tv_energy_monitoring_bill_value, 6);
    sViewsWithIds.put(R.id.iv_edit, 7);
  }

  public ViewEnergyMonitoringV2BindingImpl(DataBindingComponent bindingComponent, View root) {
    // Eight slots: the root in slot 0 plus the seven ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ViewEnergyMonitoringV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots follow the table and arguments follow the base parameters: ivEdit is slot 7, the bill
    // label 5 and the value 6, month usage 3, today usage 1, month runtime 4 and today runtime 2.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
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

  /**
   * Returns false for every id, telling the caller that this layout has no variable with that id.
   */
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
   * The all-ones start value lasts only until the constructor body runs. Initializers run after
   * super returns, and invalidateAll then sets the flag to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
