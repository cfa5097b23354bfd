/*
 * Connects the three power save views to their fields by looking them up by id in the root. A
 * single dirty flag then records only whether a rebind is pending, and nothing is read from or
 * written to the views during binding.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds activity_kasa_trv_set_power_save; views are found by id, nothing is bound.
 */
public class ActivityKasaTrvSetPowerSaveBindingImpl extends ActivityKasaTrvSetPowerSaveBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Id-to-slot table; slot 0 is the root, so cv_switch, switch_button and tv_switch_desc take
   * slots 1 to 3.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.cv_switch, 1);
    sViewsWithIds.put(R.id.switch_button, 2);
    sViewsWithIds.put(R.id.tv_switch_desc, 3);
  }

  public ActivityKasaTrvSetPowerSaveBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Size 4 covers the root and the three ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityKasaTrvSetPowerSaveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    ((View) bindings[0]).setTag(null);
    // Stores this binding on the root, so a later lookup from the view returns it instead of a new
    // one.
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

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag to 0 is the whole bind step; hasPendingBindings then reports false.
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
