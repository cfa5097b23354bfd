/*
 * Creates the carpet cleaning binding and records changes in a flag word: 0x1 for the view model,
 * 0x2 for the carpet flag and 0x4 for invalidateAll. Each setter stores its value, ORs in its bit
 * and requests a rebind. executeBindings only clears the word, so no view is written from the
 * variables. hasPendingBindings is true only between a change and the next rebind.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds activity_robot_carpet_cleaning; views are found by id, the variables are kept for the screen.
 */
public class ActivityRobotCarpetCleaningBindingImpl extends ActivityRobotCarpetCleaningBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.cleaning_mode_list, 2);
  }

  public ActivityRobotCarpetCleaningBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root at 0, tool_bar at 1 and cleaning_mode_list at 2. The private
    // constructor passes them in parameter order, list first.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityRobotCarpetCleaningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.jaltatia.iot.widget.ToolBar) bindings[1]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public void setViewModel(@Nullable com.jaltatia.iot.robot.setting.viewmodel.RobotCarpetCleaningViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public void setCarpetEnabled(boolean carpetEnabled) {
    this.mCarpetEnabled = carpetEnabled;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only id 221 is accepted and it goes to setViewModel. Any other id returns false, so
    // setCarpetEnabled is reached only by a direct call.
    if (221 == variableId) {
      setViewModel((com.jaltatia.iot.robot.setting.viewmodel.RobotCarpetCleaningViewModel) variable);
      return true;
    }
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
