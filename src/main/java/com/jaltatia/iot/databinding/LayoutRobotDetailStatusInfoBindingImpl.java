/*
 * Binds layout_robot_detail_status_info by giving one shared click listener to six views, which
 * mapBindings finds by their binding tags because there is no id map. Setting the view model or
 * the listener stores the value, sets a dirty bit and requests a rebind. When the listener bit or
 * the invalidateAll bit is set, executeBindings copies the current listener to every view in
 * clickableViews. The view model is stored, but no view here reads it.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.robot.detail.viewmodel.RobotDetailViewModel;

/**
 * Binds layout_robot_detail_status_info: the click listener goes to the three info rows and their
 * close buttons.
 */
public class LayoutRobotDetailStatusInfoBindingImpl extends LayoutRobotDetailStatusInfoBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds = null;

  /**
   * Holds bindings slots 1 to 6 at indexes 0 to 5, so its length must stay one less than the
   * mapBindings count of 7.
   */
  private final View[] clickableViews;

  public LayoutRobotDetailStatusInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private LayoutRobotDetailStatusInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Slots 1 to 6: error row, its close button, maintenance row, its close button,
    // do-not-disturb row, its close button.
    clickableViews = new View[6];
    for (int i = 0; i < clickableViews.length; i++) {
      clickableViews[i] = (View) bindings[i + 1];
      clickableViews[i].setTag(null);
    }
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setViewModel(@Nullable RobotDetailViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = mClickListener;
    // 0x6 is 0x2 (listener) or'd with 0x4 (invalidateAll). After setClickListener the flags are
    // 0x2, and 0x2 & 0x6 is non-zero, so all six views get the listener. After only setViewModel
    // the flags are 0x1, the test fails and no view is touched.
    if ((dirtyFlags & 0x6L) != 0) {
      for (View view : clickableViews) {
        view.setOnClickListener(clickListener);
      }
    }
  }

  // 0x1 viewModel, 0x2 clickListener, 0x4 invalidateAll.
  private long mDirtyFlags = 0xffffffffffffffffL;
}
