/*
 * Finds the monitoring page's three views by id and stores them in the parent's fields.
 * mapBindings fills a four-slot array in which slot 0 is the root and slots 1 to 3 follow the id
 * table. Because the layout declares no variables, invalidateAll, hasPendingBindings and
 * executeBindings only set, read and clear the dirty flag.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_energy_monitoring; views are found by id, nothing is bound.
 */
public class FragmentEnergyMonitoringBindingImpl extends FragmentEnergyMonitoringBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.monitoring_view, 1);
    sViewsWithIds.put(R.id.tab_layout, 2);
    sViewsWithIds.put(R.id.view_pager, 3);
  }

  public FragmentEnergyMonitoringBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentEnergyMonitoringBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Here slot order and parameter order match, from 1 to 3.
    super(bindingComponent, root, 0
        , (com.jaltatia.iot.widget.plug.EnergyMonitoringViewV2) bindings[1]
        , (com.google.android.material.tabs.TabLayout) bindings[2]
        , (androidx.viewpager2.widget.ViewPager2) bindings[3]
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
    // Takes the same lock that invalidateAll and executeBindings use when writing, so a call from
    // another thread reads the current flag.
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
    // Returns false: with 0 local fields passed to the superclass, nothing is observed.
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
