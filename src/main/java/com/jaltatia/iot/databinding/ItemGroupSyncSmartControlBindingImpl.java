/*
 * Finds the row's views by id when built, then keeps only a dirty flag, because the layout binds
 * no variables. Construction maps the views, clears the root's layout tag, tags the root with this
 * binding and requests a first pass. executeBindings then only clears the flag.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

/**
 * Binds item_group_sync_smart_control; its views are found by id and it has no variables.
 */
public class ItemGroupSyncSmartControlBindingImpl extends ItemGroupSyncSmartControlBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the array from mapBindings; slot 0 is the root, so the five
   * ids fill slots 1 to 5.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.device_name, 1);
    sViewsWithIds.put(R.id.home_location, 2);
    sViewsWithIds.put(R.id.home_plug_icon, 3);
    sViewsWithIds.put(R.id.selected_check, 4);
    sViewsWithIds.put(R.id.tv_detail, 5);
  }

  public ItemGroupSyncSmartControlBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The count 6 is the root plus the five views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemGroupSyncSmartControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[1]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[5]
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, since the layout has no variables.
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
   * The initializer runs right after the super constructor returns, so the constructor's
   * invalidateAll replaces it with 1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
