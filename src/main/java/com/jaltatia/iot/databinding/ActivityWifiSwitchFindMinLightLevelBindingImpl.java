/*
 * Turns an inflated find light level view tree into a binding. mapBindings fills an 18-slot array,
 * root at 0 and the seventeen ids at 1 to 17 in the table's order. The private constructor passes
 * those slots to the parent in the parent's alphabetical parameter order. No variables or observed
 * fields exist, so the dirty flag only marks that a full rebind is owed.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds activity_wifi_switch_find_min_light_level; views are found by id, nothing is bound.
 */
public class ActivityWifiSwitchFindMinLightLevelBindingImpl extends ActivityWifiSwitchFindMinLightLevelBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot numbers follow the table's order, not field names; each one must match a cast in the
   * private constructor.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_nav_back, 1);
    sViewsWithIds.put(R.id.iv_nav_close, 2);
    sViewsWithIds.put(R.id.tv_step1, 3);
    sViewsWithIds.put(R.id.tv_step2, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.tv_title_label, 6);
    sViewsWithIds.put(R.id.tv_tips1, 7);
    sViewsWithIds.put(R.id.tv_tips2, 8);
    sViewsWithIds.put(R.id.tv_what_is_this, 9);
    sViewsWithIds.put(R.id.light_level_adjust_view, 10);
    sViewsWithIds.put(R.id.slider_handle, 11);
    sViewsWithIds.put(R.id.indicator_view, 12);
    sViewsWithIds.put(R.id.btn_decrease, 13);
    sViewsWithIds.put(R.id.iv_reduce, 14);
    sViewsWithIds.put(R.id.btn_increase, 15);
    sViewsWithIds.put(R.id.iv_add, 16);
    sViewsWithIds.put(R.id.btn_next, 17);
  }

  public ActivityWifiSwitchFindMinLightLevelBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 18 slots: 17 ids plus the root at 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private ActivityWifiSwitchFindMinLightLevelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Indexes jump because the arguments follow the parent's parameter order: btnDecrease reads
    // slot 13, btnIncrease 15, btnNext 17, indicatorView 12 and ivNavBack 1.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[13]
        , (android.widget.FrameLayout) bindings[15]
        , (android.widget.TextView) bindings[17]
        , (android.view.View) bindings[12]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[14]
        , (com.jaltatia.iot.devices.wifiswitch.widget.LightLevelAdjustView) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Field initializers have run, so this replaces the all-ones flags with 0x1 and requests the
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
    // Only resets the flags; the views are left as inflated.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
