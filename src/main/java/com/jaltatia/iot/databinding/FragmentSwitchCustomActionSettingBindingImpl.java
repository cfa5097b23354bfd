/*
 * Implements the custom action setting binding by looking up five views by id. The layout has no
 * variables or expressions, so the binding pass only clears a one-bit dirty flag that
 * invalidateAll sets.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_switch_custom_action_setting; views are found by id, nothing is bound.
 */
public class FragmentSwitchCustomActionSettingBindingImpl extends FragmentSwitchCustomActionSettingBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each slot number must match the index the private constructor reads; for example,
    // gentle_off_view goes to slot 5.
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.special_action_description, 2);
    sViewsWithIds.put(R.id.none_view, 3);
    sViewsWithIds.put(R.id.instant_on_off_view, 4);
    sViewsWithIds.put(R.id.gentle_off_view, 5);
  }

  public FragmentSwitchCustomActionSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 6 slots are the root plus the five mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentSwitchCustomActionSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order rather than the slot order, so the slots are
    // read as 5, 4, 3, 2 and 1.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (com.jaltatia.hellotp.ui.titlebar.TitleBarView) bindings[1]
        );
    ((View) bindings[0]).setTag(null);
    // With the root's tag cleared, setRootTag stores this binding on the root view, so a later
    // lookup from that view finds it.
    setRootTag(root);
    // Sets the dirty flag and schedules a pass, which only clears the flag again.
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
    // The layout declares no variables, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so nothing ever reports a change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts at all ones; the constructor's invalidateAll sets it to 1, and each pass sets it to 0.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
