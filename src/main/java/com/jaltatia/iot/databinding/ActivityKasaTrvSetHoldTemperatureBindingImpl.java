/*
 * Builds the hold temperature binding. mapBindings fills a six-slot array, with the root in slot 0
 * and the five views with ids in slots 1 to 5, and those slots are passed to the parent in its
 * parameter order. With no variables or observables, the dirty flag only tells whether a rebind is
 * pending.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds activity_kasa_trv_set_hold_temperature; views are found by id, nothing is bound.
 */
public class ActivityKasaTrvSetHoldTemperatureBindingImpl extends ActivityKasaTrvSetHoldTemperatureBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots follow the layout's id order: the group in 1, the three modes in 2 to 4, and the
    // picker in 5.
    sViewsWithIds.put(R.id.rg_sensor, 1);
    sViewsWithIds.put(R.id.next_schedule_sensor, 2);
    sViewsWithIds.put(R.id.set_time_sensor, 3);
    sViewsWithIds.put(R.id.manually_resume_sensor, 4);
    sViewsWithIds.put(R.id.hold_time_picker, 5);
  }

  public ActivityKasaTrvSetHoldTemperatureBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityKasaTrvSetHoldTemperatureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments go in the parent's order: picker (5), manual resume (4), next schedule (2), group
    // (1), set time (3).
    super(bindingComponent, root, 0
        , (com.jaltatia.libbaseui.base.widget.NumberPickerView) bindings[5]
        , (com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton) bindings[4]
        , (com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton) bindings[2]
        , (android.widget.RadioGroup) bindings[1]
        , (com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton) bindings[3]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets the single dirty bit and asks for a rebind, which only clears it.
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
    // No variables exist, so any id is refused.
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
   * The constructor replaces this with 1, since the initializer runs before the constructor body.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
