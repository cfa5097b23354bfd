/*
 * Builds the set-duration binding by collecting the layout's views into a slot array and handing
 * them to the parent constructor. Nothing is bound, so the dirty-flag cycle is minimal. The
 * constructor calls invalidateAll, which sets one bit and schedules a rebind, and executeBindings
 * only clears that bit. hasPendingBindings therefore reports true from construction until the
 * first executeBindings runs.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds activity_wifi_switch_light_set_duration; views are found by id, nothing is bound.
 */
public class ActivityWifiSwitchLightSetDurationBindingImpl extends ActivityWifiSwitchLightSetDurationBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the bindings array. Slot 0 holds the root, so the ids start
   * at 1 and mapBindings is asked for 6 slots.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.rg_duration_set, 1);
    sViewsWithIds.put(R.id.tv_duration_seekbar, 2);
    sViewsWithIds.put(R.id.tv_duration_sec, 3);
    sViewsWithIds.put(R.id.seek_bar_fade_on_off, 4);
    sViewsWithIds.put(R.id.txt_hint, 5);
  }

  public ActivityWifiSwitchLightSetDurationBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  /**
   * The casts follow the slot numbers, not the parameter order: slot 4 is the seek bar, slot 3 the
   * seconds text and slot 2 the seek bar row.
   */
  private ActivityWifiSwitchLightSetDurationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RadioGroup) bindings[1]
        , (com.jaltatia.libbaseui.base.widget.FadeOnOffSeekBar) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[5]
        );
    ((View) bindings[0]).setTag(null);
    // Tags the root with this binding so it can be found again from the root view.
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

  /**
   * The all-ones start value lasts only until the constructor body runs invalidateAll, which
   * replaces it with 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
