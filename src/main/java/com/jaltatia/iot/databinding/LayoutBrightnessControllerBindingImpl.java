/*
 * Concrete binding for the brightness controller layout: it maps three ids into a four-slot array,
 * passes the views to the base constructor and keeps only a dirty flag, since no expressions
 * exist. invalidateAll sets the flag and requests a rebind, executeBindings clears it, and
 * variables are refused.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds layout_brightness_controller; views are found by id, nothing is bound.
 */
public class LayoutBrightnessControllerBindingImpl extends LayoutBrightnessControllerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each value is the array slot mapBindings fills with the view of that id.
    sViewsWithIds.put(R.id.brightness_switcher, 1);
    sViewsWithIds.put(R.id.brightness_controller, 2);
    sViewsWithIds.put(R.id.cb_switch, 3);
  }

  public LayoutBrightnessControllerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root at 0 and the ids mapped to 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LayoutBrightnessControllerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 comes first because the base constructor lists the controller before the switcher.
    super(bindingComponent, root, 0
        , (com.jaltatia.iot.devices.wifiswitch.widget.BrightnessControllerView) bindings[2]
        , (com.jaltatia.libbaseui.base.widget.colorbulb.SimpleTextSwitcher) bindings[1]
        , (com.jaltatia.libtpcontrols.materialnormalcompat.checkbox.TPCheckboxCompat) bindings[3]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Leaves a pass pending, so hasPendingBindings returns true until the first executeBindings.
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
