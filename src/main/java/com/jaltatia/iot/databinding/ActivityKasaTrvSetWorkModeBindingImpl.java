/*
 * Builds the work-mode binding from an inflated hierarchy. mapBindings fills an 11-slot array: the
 * root at 0, the title bar at 1, and nine id-mapped views at 2 to 10. The private constructor then
 * casts these slots into the base fields. One dirty bit marks the binding stale until
 * executeBindings clears it; nothing is observed and no view values are set.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jaltatia.kasa_android.R;

public class ActivityKasaTrvSetWorkModeBindingImpl extends ActivityKasaTrvSetWorkModeBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Every bit is set at first; the constructor's invalidateAll narrows this to 0x1.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_standard_mode, 2);
    sViewsWithIds.put(R.id.tv_standard_mode, 3);
    sViewsWithIds.put(R.id.iv_standard_mode_check, 4);
    sViewsWithIds.put(R.id.rl_turbo_mode, 5);
    sViewsWithIds.put(R.id.tv_turbo_mode, 6);
    sViewsWithIds.put(R.id.iv_turbo_mode_check, 7);
    sViewsWithIds.put(R.id.rl_silent_mode, 8);
    sViewsWithIds.put(R.id.tv_silent_mode, 9);
    sViewsWithIds.put(R.id.iv_silent_mode_check, 10);
  }

  public ActivityKasaTrvSetWorkModeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ActivityKasaTrvSetWorkModeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 declares no observed-field slots, matching onFieldChange's constant false. Argument
    // order follows the base constructor, so bindings[10], the silent-mode check image, comes
    // first.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[5]
        , (com.jaltatia.hellotp.ui.titlebar.TitleBarView) bindings[1]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The title bar has no id entry and is located through its tag, so that tag is cleared once
    // the view is captured.
    this.titleBarView.setTag(null);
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every id and stores nothing, since the base class declares no bindable
    // variable.
    return true;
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
}
