/*
 * Locates five views by id in the inflated sheet and gives them to the base class, then tracks a
 * single dirty bit that only answers hasPendingBindings. The constructor sets that bit and
 * schedules a rebind, and executeBindings just clears it, since no view values are computed here.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_wifi_switch_dimming_second_test; views are found by id, nothing is bound.
 */
public class FragmentWifiSwitchDimmingSecondTestBindingImpl extends FragmentWifiSwitchDimmingSecondTestBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots 1 to 5 follow the layout, animation first and next button last; slot 0 is the root, so
   * mapBindings needs six slots.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.pag_wifi_switch, 1);
    sViewsWithIds.put(R.id.tv_help, 2);
    sViewsWithIds.put(R.id.tv_content, 3);
    sViewsWithIds.put(R.id.underline_text_view, 4);
    sViewsWithIds.put(R.id.btn_next, 5);
  }

  public FragmentWifiSwitchDimmingSecondTestBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentWifiSwitchDimmingSecondTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 5, the next button, comes first because the base constructor takes the button first;
    // the help text in slot 2 follows the content in slot 3.
    super(bindingComponent, root, 0
        , (com.jaltatia.iot.widget.ProgressBarButton) bindings[5]
        , (org.libpag.PAGView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (com.jaltatia.design.text.UnderlineTextView) bindings[4]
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
