/*
 * Finds three row views by id when built and tracks changes in a dirty mask, where bit 0x1 marks
 * the map item and 0x2 is set by invalidateAll. setMapItem stores the item, marks it and requests
 * a rebind. executeBindings writes nothing to the views and only clears the mask.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds item_robot_map_in_manage; mapItem is kept for the row.
 */
public class ItemRobotMapInManageBindingImpl extends ItemRobotMapInManageBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.item_layout, 1);
    sViewsWithIds.put(R.id.subtitle_text, 2);
    sViewsWithIds.put(R.id.status_icon, 3);
  }

  public ItemRobotMapInManageBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Size 4 is the root at slot 0 plus the item layout, subtitle and status icon at slots 1, 2
    // and 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemRobotMapInManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 goes to statusIcon and slot 2 to subtitleText, because the parameter order differs
    // from the id order above.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
  public void setMapItem(@Nullable app.robot.model3.TextSource mapItem) {
    this.mMapItem = mapItem;
    synchronized(this) {
      // Example: right after construction the mask is 0x2; this call makes it 0x3, and the next
      // pass clears it to 0.
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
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
