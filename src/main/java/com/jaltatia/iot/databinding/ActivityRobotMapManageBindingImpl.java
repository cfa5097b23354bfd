/*
 * Concrete binding for the map management layout. The constructor resolves the seven views that
 * have ids into an array and hands them to the parent. The setters mark the variable in a dirty
 * bit and request a rebind. executeBindings only clears those bits, so neither variable is written
 * to any view.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds activity_robot_map_manage; views are found by id, the variables are kept for the screen.
 */
public class ActivityRobotMapManageBindingImpl extends ActivityRobotMapManageBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the array built by
   * mapBindings has 8 entries.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.map_container, 2);
    sViewsWithIds.put(R.id.switch_layout, 3);
    sViewsWithIds.put(R.id.path_switch, 4);
    sViewsWithIds.put(R.id.recycler_view, 5);
    sViewsWithIds.put(R.id.temp_message_view, 6);
    sViewsWithIds.put(R.id.intro_container, 7);
  }

  public ActivityRobotMapManageBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  /**
   * Slots are read in the parent's parameter order, so introContainer comes from slot 7 and
   * toolbar from slot 1. The root's tag is cleared before setRootTag ties the root to this
   * binding.
   */
  private ActivityRobotMapManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.FrameLayout) bindings[2]
        , (com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (com.jaltatia.iot.widget.ToolBar) bindings[1]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 lies above the handler bit 0x1 and the view model bit 0x2, marking the whole
      // binding as needing a rebind.
      mDirtyFlags = 0x4L;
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
  public void setHandler(@Nullable com.jaltatia.iot.robot.mapmanage.view.RobotMapManageActivity handler) {
    this.mHandler = handler;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable com.jaltatia.iot.robot.mapmanage.viewmodel.RobotMapManageViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }

  /**
   * Only variable id 221 is dispatched, to setViewModel. Any other id returns false and stores
   * nothing.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (221 == variableId) {
      setViewModel((com.jaltatia.iot.robot.mapmanage.viewmodel.RobotMapManageViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Runs after a requested rebind. Clearing the flags makes hasPendingBindings return false until
   * a setter or invalidateAll sets a bit again.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set. The constructor's invalidateAll then sets it to 0x4, and
   * executeBindings resets it to 0.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
