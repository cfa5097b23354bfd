/*
 * Turns an inflated dimming test result view tree into a binding: mapBindings fills six slots,
 * root at 0 and the five ids at 1 to 5. The private constructor hands them to the parent in its
 * parameter order rather than slot order. The dirty flag only records a pending full rebind, since
 * no variables or fields are observed.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds activity_wifi_switch_dimming_test_result; views are found by id, nothing is bound.
 */
public class ActivityWifiSwitchDimmingTestResultBindingImpl extends ActivityWifiSwitchDimmingTestResultBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot order differs from the parent's argument order: tv_status is slot 3 and tv_description
   * slot 4, yet tvDescription is passed first, so swapping a cast would cross the two TextViews.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_nav_close, 1);
    sViewsWithIds.put(R.id.pag_wifi_switch, 2);
    sViewsWithIds.put(R.id.tv_status, 3);
    sViewsWithIds.put(R.id.tv_description, 4);
    sViewsWithIds.put(R.id.tv_underlined, 5);
  }

  public ActivityWifiSwitchDimmingTestResultBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots: the root and five ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityWifiSwitchDimmingTestResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (org.libpag.PAGView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // The field initializer has already set all bits; this narrows them to 0x1 and requests the
    // first rebind.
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
