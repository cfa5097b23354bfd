/*
 * Finds the seven row views by id when built and keeps one dirty flag that no bound expression
 * reads. The click listener is the only value it handles: setClickListener stores it and puts it
 * on the root view at once, with no dirty bit and no rebind. Each rebind pass only clears the
 * flag.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

/**
 * Binds item_robot_maintenance; its views are found by id, clickListener goes to the row.
 */
public class ItemRobotMaintenanceBindingImpl extends ItemRobotMaintenanceBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Ids map to slots 1 to 7 in the order the constructor below reads them, and slot 0 holds the
   * root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.extra_layout, 1);
    sViewsWithIds.put(R.id.icon, 2);
    sViewsWithIds.put(R.id.percent_text, 3);
    sViewsWithIds.put(R.id.progress_bar, 4);
    sViewsWithIds.put(R.id.remaining_text, 5);
    sViewsWithIds.put(R.id.status_icon, 6);
    sViewsWithIds.put(R.id.title_text, 7);
  }

  public ItemRobotMaintenanceBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Array size 8 covers the root plus the seven views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ItemRobotMaintenanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[3]
        , (android.widget.ProgressBar) bindings[4]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[7]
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
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    // Takes effect at once without a rebind, and passing null removes the root's listener.
    getRoot().setOnClickListener(clickListener);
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

  /**
   * Its initializer sets all ones after the super constructor returns, and the constructor's
   * invalidateAll then overwrites that with 1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
