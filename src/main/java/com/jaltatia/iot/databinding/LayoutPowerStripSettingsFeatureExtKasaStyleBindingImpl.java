/*
 * Finds the three setting rows and the sockets list by id at construction and hands them to the
 * base class. The layout has no variables, so each executeBindings pass just clears the bit that
 * invalidateAll set.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds layout_power_strip_settings_feature_ext_kasa_style; views are found by id, nothing is bound.
 */
public class LayoutPowerStripSettingsFeatureExtKasaStyleBindingImpl extends LayoutPowerStripSettingsFeatureExtKasaStyleBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The rows take slots 1 to 3 and the list takes slot 4. Slot 0 is the root.
    sViewsWithIds.put(R.id.item_default_state2, 1);
    sViewsWithIds.put(R.id.item_led, 2);
    sViewsWithIds.put(R.id.item_power_strip_location, 3);
    sViewsWithIds.put(R.id.item_list, 4);
  }

  public LayoutPowerStripSettingsFeatureExtKasaStyleBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots, one more than the highest mapped index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LayoutPowerStripSettingsFeatureExtKasaStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // In the base order, the location row (slot 3) comes after the list (slot 4). The rows share
    // one type, so swapping their slots would not make a cast fail; it would wire the wrong row.
    super(bindingComponent, root, 0
        , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[1]
        , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[3]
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
