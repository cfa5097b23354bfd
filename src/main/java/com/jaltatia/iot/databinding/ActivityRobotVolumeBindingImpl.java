/*
 * Concrete binding for the volume layout: it finds five views by id, passes them up in the
 * superclass's parameter order and keeps the view model. Its binding pass only resets the dirty
 * flags.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds activity_robot_volume; views are found by id, the view model is kept for the screen.
 */
public class ActivityRobotVolumeBindingImpl extends ActivityRobotVolumeBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Ids map to slots 1 to 5; slot 0 is the root, so mapBindings is called with 6.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.volume_value, 2);
    sViewsWithIds.put(R.id.volume_seek_bar, 3);
    sViewsWithIds.put(R.id.test_volume_item, 4);
    sViewsWithIds.put(R.id.loading_view, 5);
  }

  public ActivityRobotVolumeBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityRobotVolumeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each parameter comes from its slot: loading is 5, the test row 4, the toolbar 1, the seek
    // bar 3 and the value 2. A wrong slot would cast the wrong view and throw ClassCastException
    // where the types differ.
    super(bindingComponent, root, 0
        , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[5]
        , (android.widget.RelativeLayout) bindings[4]
        , (com.jaltatia.iot.widget.ToolBar) bindings[1]
        , (android.widget.SeekBar) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets bit 0x2 and requests the first pass.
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
  public void setViewModel(@Nullable com.jaltatia.iot.robot.setting.viewmodel.RobotGeneralSettingViewModel viewModel) {
    // Stored without touching any view; bit 0x1 only schedules a pass.
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Id 221 goes to setViewModel; the unchecked cast fails for a non-null object of another type.
    if (221 == variableId) {
      setViewModel((com.jaltatia.iot.robot.setting.viewmodel.RobotGeneralSettingViewModel) variable);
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
      // Zeroing the flags is all this pass does.
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
