/*
 * Fills the replace-battery binding from an inflated view tree. mapBindings places each listed
 * view in a ten-slot array, the private constructor casts the slots into the base fields, and
 * invalidateAll marks the binding dirty. executeBindings sets no view and only clears the flag, so
 * the pending state lasts until the scheduled rebind runs.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

/**
 * Binds the temperature-humidity sensor replace-battery sheet; it has no variables.
 */
public class FragmentTempHmdtSensorReplaceBatteryBindingImpl extends FragmentTempHmdtSensorReplaceBatteryBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each id gets a fixed slot, with slot 0 kept for the root; nine ids plus the root give the
    // size 10 passed to mapBindings.
    sViewsWithIds.put(R.id.status_icon, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.step_icon1, 3);
    sViewsWithIds.put(R.id.tv_step1, 4);
    sViewsWithIds.put(R.id.tv_step2, 5);
    sViewsWithIds.put(R.id.iv_step3, 6);
    sViewsWithIds.put(R.id.tv_step3, 7);
    sViewsWithIds.put(R.id.number4, 8);
    sViewsWithIds.put(R.id.tv_step4, 9);
  }

  public FragmentTempHmdtSensorReplaceBatteryBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentTempHmdtSensorReplaceBatteryBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slots are cast in the base constructor's order, not slot order: slot 6 (iv_step3) goes first
    // and slot 2 (tv_title) last. A layout view of another type would throw ClassCastException
    // here.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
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
      // Reads the flag under the same lock that invalidateAll and executeBindings use when writing
      // it.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    return true;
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
