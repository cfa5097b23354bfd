/*
 * Turns an inflated shutdown-mode hierarchy into a binding. The public constructor has mapBindings
 * collect the root and the 16 id-mapped views into a 17-slot array, and the private constructor
 * casts each slot into its base-class field. Dirty state is one bit: invalidateAll sets it and
 * executeBindings clears it. No view property is written from the view model, and no observable is
 * registered.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jaltatia.kasa_android.R;

public class ActivityKasaTrvSetShutdownModeBindingImpl extends ActivityKasaTrvSetShutdownModeBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Every bit is set at first; the constructor's invalidateAll then replaces this with 0x2, the
   * only bit this class uses.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, which has no entry
    // here and is read directly as mboundView0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_switch, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.switch_button, 3);
    sViewsWithIds.put(R.id.tv_tip, 4);
    sViewsWithIds.put(R.id.ll_sleep_mode_on, 5);
    sViewsWithIds.put(R.id.rg_shutdown_mode, 6);
    sViewsWithIds.put(R.id.rb_full_closed, 7);
    sViewsWithIds.put(R.id.rb_full_open, 8);
    sViewsWithIds.put(R.id.tv_full_close_hint, 9);
    sViewsWithIds.put(R.id.tv_full_open_hint, 10);
    sViewsWithIds.put(R.id.ll_anti_blocking, 11);
    sViewsWithIds.put(R.id.rl_anti_blocking, 12);
    sViewsWithIds.put(R.id.switch_anti_blocking_title, 13);
    sViewsWithIds.put(R.id.switch_anti_blocking, 14);
    sViewsWithIds.put(R.id.tv_anti_blocking_hint, 15);
    sViewsWithIds.put(R.id.item_anti_blocking_schedule, 16);
  }

  public ActivityKasaTrvSetShutdownModeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 17 is the array length: the root at index 0 plus indexes 1 to 16 from the id map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private ActivityKasaTrvSetShutdownModeBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The 0 declares no observed-field slots, which matches onFieldChange returning false. The
    // casts follow the base constructor's parameter order, not index order, so bindings[16], the
    // schedule item, comes first.
    super(bindingComponent, root, 0
        , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[16]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[5]
        , (com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton) bindings[7]
        , (com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton) bindings[8]
        , (android.widget.RadioGroup) bindings[6]
        , (android.widget.RelativeLayout) bindings[12]
        , (android.widget.RelativeLayout) bindings[1]
        , (com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat) bindings[14]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[13]
        , (com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat) bindings[3]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[15]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[9]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[10]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[4]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Tags the root with this binding so the binding can be looked up from the view later.
    setRootTag(root);
    // Sets the full-refresh bit and schedules the first executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 181 is accepted. Any other id returns false, which tells the caller the value was
    // not taken.
    if (181 == variableId) {
      setViewModel((com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel ViewModel) {
    // Stores the model without setting a dirty bit or requesting a rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // A pass only clears the flags, so hasPendingBindings reports false until the next
      // invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
