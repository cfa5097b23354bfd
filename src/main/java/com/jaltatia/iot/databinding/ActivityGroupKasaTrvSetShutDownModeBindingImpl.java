/*
 * Fills the shutdown mode binding's twelve fields from the inflated tree and runs an empty
 * dirty-flag cycle. The public constructor gathers views by id into a thirteen-slot array. The
 * private constructor casts each slot into its constructor argument, tags the root and requests a
 * rebind. The rebind only clears the flag, because the layout declares no variables or
 * expressions.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

/**
 * Binds activity_group_kasa_trv_set_shut_down_mode; its views are found by id and it has no variables.
 */
public class ActivityGroupKasaTrvSetShutDownModeBindingImpl extends ActivityGroupKasaTrvSetShutDownModeBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The ids take slots 1 to 12, and slot 0 holds the root, which is why the array size below is
    // 13. Adding a view here means raising that size and the slot numbers together.
    sViewsWithIds.put(R.id.anti_block_enable_item, 1);
    sViewsWithIds.put(R.id.anti_block_schedule_item, 2);
    // These ids are shared with other TRV layouts, but mapBindings searches only this layout's
    // tree, so they resolve to this screen's buttons.
    sViewsWithIds.put(R.id.disable_rb, 3);
    sViewsWithIds.put(R.id.enable_rb, 4);
    sViewsWithIds.put(R.id.ll_anti_blocking, 5);
    sViewsWithIds.put(R.id.ll_sleep_mode_on, 6);
    sViewsWithIds.put(R.id.rb_full_closed, 7);
    sViewsWithIds.put(R.id.rb_full_open, 8);
    sViewsWithIds.put(R.id.rg_shutdown_mode, 9);
    sViewsWithIds.put(R.id.rg_sleep_mode_radio, 10);
    sViewsWithIds.put(R.id.tv_not_support_anti_block, 11);
    sViewsWithIds.put(R.id.tv_valve_state_title, 12);
  }

  public ActivityGroupKasaTrvSetShutDownModeBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ActivityGroupKasaTrvSetShutDownModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot numbers and parameter order must agree. For example, slot 7 is rb_full_closed and goes
    // to the rbFullClosed parameter; a type mismatch throws ClassCastException, while two views of
    // the same type placed in the wrong order go unnoticed.
    super(bindingComponent, root, 0
        , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[1]
        , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[2]
        , (com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton) bindings[3]
        , (com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton) bindings[7]
        , (com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton) bindings[8]
        , (android.widget.RadioGroup) bindings[9]
        , (android.widget.RadioGroup) bindings[10]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[11]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[12]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Runs after the field initializer, so the flag is 1 when construction ends.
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id because no variable exists in this layout.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no expressions, the rebind only resets the flag, so hasPendingBindings is false
      // afterwards.
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
