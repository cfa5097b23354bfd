/*
 * Finds the fourteen views of the sensor detail layout by id and hands them to the generated base
 * class. No variable is declared, so binding does no view work. The constructor maps the tree
 * once, tags the root and marks one dirty bit, which executeBindings later clears.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_kasa_sensor_detail_new; views are found by id, nothing is bound.
 */
public class FragmentKasaSensorDetailNewBindingImpl extends FragmentKasaSensorDetailNewBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Gives each view id its slot in the mapBindings array, with slot 0 being the root. The
   * constructor casts the slots back by the same numbers, so slot 7 (low_Battery_view) must stay a
   * LowBatteryView and slot 1 a TPRefreshLayout, or the cast fails at construction.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.refresh_layout, 1);
    sViewsWithIds.put(R.id.ll_logs, 2);
    sViewsWithIds.put(R.id.iv_device_image_bg, 3);
    sViewsWithIds.put(R.id.iv_device_image, 4);
    sViewsWithIds.put(R.id.tv_water_leak_detected, 5);
    sViewsWithIds.put(R.id.card_local_only, 6);
    sViewsWithIds.put(R.id.low_Battery_view, 7);
    sViewsWithIds.put(R.id.cv_clear_alert, 8);
    sViewsWithIds.put(R.id.btn_featured_action, 9);
    sViewsWithIds.put(R.id.firmware_error_view, 10);
    sViewsWithIds.put(R.id.fl_logs_header, 11);
    sViewsWithIds.put(R.id.iv_logs_filter, 12);
    sViewsWithIds.put(R.id.rv_trigger_logs, 13);
    sViewsWithIds.put(R.id.tv_no_events, 14);
  }

  public FragmentKasaSensorDetailNewBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 15 is the array length: slots 0 through 14.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private FragmentKasaSensorDetailNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[9]
        , (androidx.cardview.widget.CardView) bindings[6]
        , (androidx.cardview.widget.CardView) bindings[8]
        , (com.jaltatia.iot.devicefeature.firmware.errorstatus.FirmwareErrorStatusView) bindings[10]
        , (android.widget.FrameLayout) bindings[11]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.LinearLayout) bindings[2]
        , (com.jaltatia.iot.widget.LowBatteryView) bindings[7]
        , (com.jaltatia.design.layout.TPRefreshLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[5]
        );
    ((View) bindings[0]).setTag(null);
    // Tagging the root lets the binding be found again from its view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 0x1 is ever set, since the layout has no variable of its own to flag.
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
    // No variable id is accepted; false tells the caller the variable is not part of this layout.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears the flag set by invalidateAll, so hasPendingBindings turns false.
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
