/*
 * Looks up the card's seven views in an id-to-slot table and passes them to the base class. No
 * variables exist, so setVariable rejects every id and executeBindings only clears the flag. The
 * private constructor casts slots in parameter order, clears the root's tag, stores the binding on
 * the root and schedules the first pass.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds view_energy_monitoring_v2_kasa_style; views are found by id, nothing is bound.
 */
public class ViewEnergyMonitoringV2KasaStyleBindingImpl extends ViewEnergyMonitoringV2KasaStyleBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.btn_bill_setting, 1);
    sViewsWithIds.put(R.id.tv_power, 2);
    sViewsWithIds.put(R.id.tv_today_energy, 3);
    sViewsWithIds.put(R.id.tv_month_energy, 4);
    sViewsWithIds.put(R.id.runtime_layout, 5);
    sViewsWithIds.put(R.id.tv_today_runtime, 6);
    sViewsWithIds.put(R.id.tv_month_runtime, 7);
  }

  public ViewEnergyMonitoringV2KasaStyleBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Eight slots: the root in slot 0 plus the seven ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ViewEnergyMonitoringV2KasaStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // btnBillSetting is slot 1, runtimeLayout 5, month energy 4, month runtime 7, power 2, today
    // energy 3 and today runtime 6.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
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

  /**
   * The flag is read under the lock that executeBindings clears it under, so a cleared flag is
   * seen from any thread.
   */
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
   * Always false: this layout declares no variables.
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
   * Initializers run after super returns, and the constructor's invalidateAll then replaces this
   * all-ones value with 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
