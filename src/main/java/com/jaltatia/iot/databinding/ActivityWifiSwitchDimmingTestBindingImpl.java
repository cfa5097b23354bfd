/*
 * Turns an inflated dimming test view tree into a binding: mapBindings puts the root in slot 0 and
 * the four views with ids in slots 1 to 4. The private constructor passes them to the parent in
 * its parameter order. No variables or observed fields exist, so the dirty flag only marks a
 * pending rebind.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds activity_wifi_switch_dimming_test; views are found by id, nothing is bound.
 */
public class ActivityWifiSwitchDimmingTestBindingImpl extends ActivityWifiSwitchDimmingTestBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * The slot numbers must match the casts below: btn_test is slot 4 and feeds btnTest, the
   * parent's first view argument.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.pag_wifi_switch, 1);
    sViewsWithIds.put(R.id.status_image, 2);
    sViewsWithIds.put(R.id.tv_how_to_judge, 3);
    sViewsWithIds.put(R.id.btn_test, 4);
  }

  public ActivityWifiSwitchDimmingTestBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root plus the four ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityWifiSwitchDimmingTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.jaltatia.iot.widget.ProgressBarButton) bindings[4]
        , (org.libpag.PAGView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Runs after the field initializer, replacing the all-ones flags with 0x1 and asking for the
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
    // No variable exists, so every id is refused.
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
