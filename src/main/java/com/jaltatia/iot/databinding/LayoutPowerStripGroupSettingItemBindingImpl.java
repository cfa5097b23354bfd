/*
 * Finds the five row views by id when constructed and passes them to the base class. No data is
 * bound, so the dirty bit only marks the one empty executeBindings pass after construction or
 * after invalidateAll.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds layout_power_strip_group_setting_item; views are found by id, nothing is bound.
 */
public class LayoutPowerStripGroupSettingItemBindingImpl extends LayoutPowerStripGroupSettingItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 5 follow the order of the views in the layout. Slot 0 is the root.
    sViewsWithIds.put(R.id.cl_group, 1);
    sViewsWithIds.put(R.id.image_device_icon, 2);
    sViewsWithIds.put(R.id.text_strip_name, 3);
    sViewsWithIds.put(R.id.text_device_name, 4);
    sViewsWithIds.put(R.id.text_group_count, 5);
  }

  public LayoutPowerStripGroupSettingItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots: the root plus five id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private LayoutPowerStripGroupSettingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the base's parameter order, so text_strip_name (slot 3) goes last, after
    // device name (4) and group count (5). A wrong slot here either makes a cast fail or, among
    // the three TextViews, silently swaps which text goes where.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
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
