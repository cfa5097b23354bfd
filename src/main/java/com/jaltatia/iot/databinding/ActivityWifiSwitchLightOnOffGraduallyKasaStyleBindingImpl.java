/*
 * Turns an inflated view tree of this layout into a binding that carries two variables.
 * mapBindings fills five slots from the id table, and the constructor hands them to the parent.
 * setVariable routes ids to the setters. Each setter stores its value, sets its own dirty bit and
 * requests a rebind, and setOnClickListener also attaches the listener to both FrameLayout rows at
 * once. executeBindings then only clears the flags.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds activity_wifi_switch_light_on_off_gradually_kasa_style; views are found by id, nothing is bound.
 */
public class ActivityWifiSwitchLightOnOffGraduallyKasaStyleBindingImpl extends ActivityWifiSwitchLightOnOffGraduallyKasaStyleBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * itemLightOnGradually is slot 1 and itemFirst slot 2, but the parent takes itemFirst first, so
   * the constructor reads slot 2 before slot 1.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.item_light_on_gradually, 1);
    sViewsWithIds.put(R.id.item_first, 2);
    sViewsWithIds.put(R.id.item_light_off_gradually, 3);
    sViewsWithIds.put(R.id.item_second, 4);
  }

  public ActivityWifiSwitchLightOnOffGraduallyKasaStyleBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityWifiSwitchLightOnOffGraduallyKasaStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[1]
        , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[4]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 is the full-rebind bit, above the variable bits 0x1 for the view model and 0x2 for
      // the listener.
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
  public void setViewModel(@Nullable com.jaltatia.iot.devices.wifiswitch.viewmodel.WiFiSwitchSettingsViewModel viewModel) {
    // Stored outside the lock; only the flag update is synchronized.
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public void setOnClickListener(@Nullable android.view.View.OnClickListener onClickListener) {
    this.mOnClickListener = onClickListener;
    // Attached here at once rather than during executeBindings; a null listener detaches both
    // rows.
    itemLightOnGradually.setOnClickListener(onClickListener);
    itemLightOffGradually.setOnClickListener(onClickListener);
    synchronized(this) {
      // Bits combine: after setViewModel and then this call the flags read 0x1 | 0x2 = 0x3 until a
      // rebind clears them.
      mDirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Id 221 routes to setViewModel and 151 to setOnClickListener. A value of the wrong type
    // throws ClassCastException, and any other id returns false with nothing changed.
    if (221 == variableId) {
      setViewModel((com.jaltatia.iot.devices.wifiswitch.viewmodel.WiFiSwitchSettingsViewModel) variable);
      return true;
    } else if (151 == variableId) {
      setOnClickListener((android.view.View.OnClickListener) variable);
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
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
