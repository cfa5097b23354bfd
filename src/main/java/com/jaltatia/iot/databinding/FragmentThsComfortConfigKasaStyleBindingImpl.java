/*
 * Fills the alternate-style comfort range binding from an inflated view tree. mapBindings puts
 * each listed view in one of ten slots. The private constructor reorders the slots into the base
 * constructor, clears and resets the root tag, and marks the binding dirty. Nothing is bound to
 * data, so executeBindings only clears the dirty flag.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_ths_comfort_config_kasa_style; views are found by id, nothing is bound.
 */
public class FragmentThsComfortConfigKasaStyleBindingImpl extends FragmentThsComfortConfigKasaStyleBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots run from subtitle_label at 1 to notification_switch at 9, with 0 kept for the root, so
   * the array size is 10.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.subtitle_label, 1);
    sViewsWithIds.put(R.id.range_view, 2);
    sViewsWithIds.put(R.id.max_control_view, 3);
    sViewsWithIds.put(R.id.min_control_view, 4);
    sViewsWithIds.put(R.id.tip_label, 5);
    sViewsWithIds.put(R.id.notification_layout, 6);
    sViewsWithIds.put(R.id.notification_label, 7);
    sViewsWithIds.put(R.id.notify_me_label, 8);
    sViewsWithIds.put(R.id.notification_switch, 9);
  }

  public FragmentThsComfortConfigKasaStyleBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentThsComfortConfigKasaStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Reordered to the base parameters: slot 7 (notification_label) comes third and slot 8
    // (notify_me_label) sixth, while slot 1 (subtitle_label) is second to last.
    super(bindingComponent, root, 0
        , (com.jaltatia.iot.widget.ths.THSComfortRangeControlView) bindings[3]
        , (com.jaltatia.iot.widget.ths.THSComfortRangeControlView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.LinearLayout) bindings[6]
        , (com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (com.jaltatia.iot.widget.ths.ComfortRangeView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[5]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // invalidateAll sets 1 and schedules a rebind; executeBindings later resets it to 0, so
      // hasPendingBindings reports true in between.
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
    // No observable is registered, so field changes never trigger a rebind.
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
