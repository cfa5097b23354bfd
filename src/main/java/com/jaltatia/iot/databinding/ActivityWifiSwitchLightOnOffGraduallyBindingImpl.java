/*
 * Turns an inflated light on/off gradually view tree into a binding: mapBindings fills seven
 * slots, root at 0, the on views at 1 to 3 and the off views at 4 to 6. The private constructor
 * reorders them into the parent's off-first parameters. No variables or observed fields exist, so
 * the dirty flag only marks a pending full rebind.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds activity_wifi_switch_light_on_off_gradually; views are found by id, nothing is bound.
 */
public class ActivityWifiSwitchLightOnOffGraduallyBindingImpl extends ActivityWifiSwitchLightOnOffGraduallyBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots group by row, switch then duration row then its text, so the on side is 1 to 3 and the
   * off side 4 to 6.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.switch_light_on_gradually, 1);
    sViewsWithIds.put(R.id.rl_light_on_duration, 2);
    sViewsWithIds.put(R.id.tv_light_on_duration, 3);
    sViewsWithIds.put(R.id.switch_light_off_gradually, 4);
    sViewsWithIds.put(R.id.rl_light_off_duration, 5);
    sViewsWithIds.put(R.id.tv_light_off_duration, 6);
  }

  public ActivityWifiSwitchLightOnOffGraduallyBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root and six ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityWifiSwitchLightOnOffGraduallyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The first argument is slot 5, the off duration row, since the parent lists off before on.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[2]
        , (com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat) bindings[4]
        , (com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Narrows the all-ones starting flags to 0x1 and requests the first rebind.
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
