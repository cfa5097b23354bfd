/*
 * Builds the advanced clean configuration binding from an inflated view, and takes its two
 * variables either through setVariable or through their setters. The click listener goes onto the
 * back image and the save text as soon as it is set; the view model is only stored. Each setter
 * raises its own dirty bit and asks for a rebind. executeBindings only clears the flags, because
 * no view is updated from either variable.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds activity_robot_advanced_clean_config; views are found by id, nothing is bound.
 */
public class ActivityRobotAdvancedCleanConfigBindingImpl extends ActivityRobotAdvancedCleanConfigBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Ids take slots 1 to 6; for example map_clean_config_view is slot 2 and reaches the base
   * constructor as mapCleanConfigView.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.map_clean_config_view, 2);
    sViewsWithIds.put(R.id.clean_times_text, 3);
    sViewsWithIds.put(R.id.recycler_view, 4);
    sViewsWithIds.put(R.id.iv_back_advanced_clean_detail, 5);
    sViewsWithIds.put(R.id.tv_advanced_clean_save, 6);
  }

  public ActivityRobotAdvancedCleanConfigBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 7 slots: the root plus six ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityRobotAdvancedCleanConfigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (com.jaltatia.iot.robot.widget.RobotMapCleanConfigView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[6]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bits: 0x1 for the click listener, 0x2 for the view model, 0x4 for a full rebind.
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
  public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    // Applied at once; passing null removes the listener from both views.
    ivBackAdvancedCleanDetail.setOnClickListener(clickListener);
    tvAdvancedCleanSave.setOnClickListener(clickListener);
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable com.jaltatia.iot.robot.detail.viewmodel.RobotAdvancedCleanConfigViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Id 151 goes to setClickListener and 221 to setViewModel; any other id returns false with
    // nothing changed. The cast throws ClassCastException if the value is of another type.
    if (151 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
      return true;
    } else if (221 == variableId) {
      setViewModel((com.jaltatia.iot.robot.detail.viewmodel.RobotAdvancedCleanConfigViewModel) variable);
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
      // Clearing the flags is all a pass does, so hasPendingBindings turns false afterwards.
      mDirtyFlags = 0;
    }
  }

  /**
   * Every bit is set until the constructor's invalidateAll leaves 0x4.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
