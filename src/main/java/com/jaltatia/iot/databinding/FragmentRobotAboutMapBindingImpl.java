/*
 * Finds the views of the about map layout by id and passes them to the parent constructor. The
 * layout has no variables, so only a dirty flag is kept. Construction maps the tree, swaps the
 * root's layout tag for one pointing to this binding, and schedules a rebind, in which
 * executeBindings only clears the flag.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_robot_about_map; views are found by id, nothing is bound.
 */
public class FragmentRobotAboutMapBindingImpl extends FragmentRobotAboutMapBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids fill slots
   * 1 to 4 and mapBindings is asked for 5.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.close_image, 1);
    sViewsWithIds.put(R.id.view_pager2, 2);
    sViewsWithIds.put(R.id.circle_indicator, 3);
    sViewsWithIds.put(R.id.btn_got_it, 4);
  }

  public FragmentRobotAboutMapBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentRobotAboutMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow slot numbers, not argument order: btnGotIt comes from slot 4 because
    // btn_got_it was put at 4 above.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (com.jaltatia.iot.robot.widget.CircleIndicatorView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (androidx.viewpager2.widget.ViewPager2) bindings[2]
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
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
