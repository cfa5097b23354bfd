/*
 * Implements the gentle on/off setting binding by looking up nine views by id. Neither variables
 * nor expressions exist, so each binding pass just clears the dirty flag.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_switch_gentle_on_off_setting; views are found by id, nothing is bound.
 */
public class FragmentSwitchGentleOnOffSettingBindingImpl extends FragmentSwitchGentleOnOffSettingBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots follow this map, not field order: divider_five is slot 4 and divider_four is slot 6,
    // so the constructor reads the slots in the order 2, 4, 6, 3, 5, 7, 8, 9, 1.
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.description_text, 2);
    sViewsWithIds.put(R.id.divider_one, 3);
    sViewsWithIds.put(R.id.divider_five, 4);
    sViewsWithIds.put(R.id.divider_three, 5);
    sViewsWithIds.put(R.id.divider_four, 6);
    sViewsWithIds.put(R.id.divider_two, 7);
    sViewsWithIds.put(R.id.gentle_off_row, 8);
    sViewsWithIds.put(R.id.gentle_on_row, 9);
  }

  public FragmentSwitchGentleOnOffSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 10 slots are the root plus the nine mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentSwitchGentleOnOffSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Changing a slot number in the static map means changing the matching index here too, or a
    // field receives the wrong view.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[9]
        , (com.jaltatia.hellotp.ui.titlebar.TitleBarView) bindings[1]
        );
    ((View) bindings[0]).setTag(null);
    // Attaches this binding to the root view once the root's own tag has been cleared.
    setRootTag(root);
    // Leaves the dirty flag at 1 and schedules a pass that clears it.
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
    // The layout has no variables, so every id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so no change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No values are bound to views, so the pass only resets the flag to 0.
      mDirtyFlags = 0;
    }
  }

  /**
   * All ones until the constructor's invalidateAll sets it to 1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
