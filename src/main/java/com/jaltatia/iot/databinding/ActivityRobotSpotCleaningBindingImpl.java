/*
 * Concrete binding for the spot cleaning layout: it looks up three views by id, hands them to the
 * superclass and keeps the settings view model, while its binding pass only clears pending flags.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds activity_robot_spot_cleaning; views are found by id, the view model is kept for the screen.
 */
public class ActivityRobotSpotCleaningBindingImpl extends ActivityRobotSpotCleaningBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Uses slots 1 to 3; slot 0 is the root, so mapBindings is sized 4.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.clean_config_view, 2);
    sViewsWithIds.put(R.id.loading_view, 3);
  }

  public ActivityRobotSpotCleaningBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityRobotSpotCleaningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from parameter order: clean config is slot 2, loading is slot 3 and the
    // toolbar is slot 1.
    super(bindingComponent, root, 0
        , (com.jaltatia.iot.robot.widget.RobotMapCleanConfigView) bindings[2]
        , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[3]
        , (com.jaltatia.iot.widget.ToolBar) bindings[1]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Leaves bit 0x2 set, so hasPendingBindings is true until the first pass.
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
  public void setViewModel(@Nullable com.jaltatia.iot.robot.setting.viewmodel.RobotSettingViewModel viewModel) {
    // Bit 0x1 records the change; no view expression reads the view model, so the pass changes
    // nothing on screen.
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only id 221 is accepted; any other id returns false and leaves the view model unchanged.
    if (221 == variableId) {
      setViewModel((com.jaltatia.iot.robot.setting.viewmodel.RobotSettingViewModel) variable);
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
      // Clearing all the bits is the whole binding pass here.
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
