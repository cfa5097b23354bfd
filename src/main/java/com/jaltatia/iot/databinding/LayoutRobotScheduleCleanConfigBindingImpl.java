/*
 * Implements the clean config binding. mapBindings fills slots 1 to 5 with the suction, mop and
 * clean times views by id, and the constructor passes them to the base class in that order.
 * setCleanEnabled applies its value straight to the root view's enabled state instead of going
 * through mDirtyFlags. executeBindings therefore has nothing to do but clear the pending flag.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

/**
 * Binds layout_robot_schedule_clean_config; cleanEnabled enables the block.
 */
public class LayoutRobotScheduleCleanConfigBindingImpl extends LayoutRobotScheduleCleanConfigBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_suction, 1);
    sViewsWithIds.put(R.id.tv_suction, 2);
    sViewsWithIds.put(R.id.iv_mop, 3);
    sViewsWithIds.put(R.id.tv_mop, 4);
    sViewsWithIds.put(R.id.iv_clean_times, 5);
  }

  public LayoutRobotScheduleCleanConfigBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Count 6 is the root plus the five mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private LayoutRobotScheduleCleanConfigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (AppCompatTextView) bindings[2]
        , (AppCompatImageView) bindings[3]
        , (AppCompatTextView) bindings[4]
        , (AppCompatImageView) bindings[5]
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
  public void setCleanEnabled(@Nullable Boolean cleanEnabled) {
    this.mCleanEnabled = cleanEnabled;
    // Boolean.TRUE.equals maps both null and false to disabled, so passing null never throws on
    // unboxing. Only the root's own enabled state changes, because Android does not pass
    // setEnabled on to child views.
    getRoot().setEnabled(Boolean.TRUE.equals(cleanEnabled));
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
