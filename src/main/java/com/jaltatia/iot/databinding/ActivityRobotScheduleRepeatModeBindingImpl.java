/*
 * Concrete binding for the repeat mode layout. The constructor fills a six-slot array with the
 * root and the five views that have ids, then passes them to the parent. With no variables, the
 * dirty flags only ever mark or clear a full rebind, and executeBindings writes nothing to the
 * views.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds activity_robot_schedule_repeat_mode; views are found by id, nothing is bound.
 */
public class ActivityRobotScheduleRepeatModeBindingImpl extends ActivityRobotScheduleRepeatModeBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Gives each view id a slot from 1 to 5. Slot 0 is the root, hence an array of 6.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.repeat_list, 1);
    sViewsWithIds.put(R.id.custom_item, 2);
    sViewsWithIds.put(R.id.custom_title, 3);
    sViewsWithIds.put(R.id.custom_repeat_text, 4);
    sViewsWithIds.put(R.id.custom_indicator, 5);
  }

  public ActivityRobotScheduleRepeatModeBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  /**
   * Reads the slots in the parent's parameter order, so customIndicator comes from slot 5 and
   * repeatList from slot 1. The root's tag is cleared, then setRootTag ties the root to this
   * binding.
   */
  private ActivityRobotScheduleRepeatModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag this binding uses, since it has no variables.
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

  /**
   * Returns false for every id, because the layout declares no variables.
   */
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
   * Starts with every bit set. The constructor's invalidateAll sets it to 0x1, and executeBindings
   * resets it to 0.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
