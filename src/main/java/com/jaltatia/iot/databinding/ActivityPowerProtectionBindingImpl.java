/*
 * Maps the six power protection views by id into the base class and keeps a single dirty bit.
 * invalidateAll sets that bit and requests a rebind, and executeBindings clears it. No setter or
 * observed field exists to set it again.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

/**
 * Binds activity_power_protection; its views are found by id and it has no variables.
 */
public class ActivityPowerProtectionBindingImpl extends ActivityPowerProtectionBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These are slots 1 to 6; slot 0 is left for the root view.
    sViewsWithIds.put(R.id.rl_min_max, 1);
    sViewsWithIds.put(R.id.seek_bar, 2);
    sViewsWithIds.put(R.id.switch_power_protection, 3);
    sViewsWithIds.put(R.id.tv_max, 4);
    sViewsWithIds.put(R.id.tv_min, 5);
    sViewsWithIds.put(R.id.tv_power_protection_value, 6);
  }

  public ActivityPowerProtectionBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root plus the six ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityPowerProtectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.SeekBar) bindings[2]
        , (com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat) bindings[3]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[4]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[5]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[6]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This is the only bit used.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable id is accepted, so this always reports that nothing was set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound from data, so this pass only marks the binding clean.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Declared last, but initialized to all ones right after the base constructor returns, before
   * invalidateAll runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
