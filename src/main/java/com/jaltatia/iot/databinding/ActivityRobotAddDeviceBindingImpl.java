/*
 * Creates the robot add device binding from an inflated view. mapBindings puts the root in slot 0
 * and the toolbar and list in the slots the id table names, and the constructor passes them to the
 * base class. With no variable or observable, the dirty flag only marks that a rebind is pending.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds activity_robot_add_device; views are found by id, nothing is bound.
 */
public class ActivityRobotAddDeviceBindingImpl extends ActivityRobotAddDeviceBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * toolbar goes to slot 1 and recycler_view to slot 2; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
  }

  public ActivityRobotAddDeviceBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 3 slots: the root plus the two ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityRobotAddDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, so slot 2 is passed before slot 1.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.jaltatia.iot.widget.ToolBar) bindings[1]
        );
    ((View) bindings[0]).setTag(null);
    // Tags the root with this binding so a later bind on the same view returns this instance.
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
    // The layout declares no variables, so every id is refused.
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
   * Every bit is set until the constructor's invalidateAll leaves 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
