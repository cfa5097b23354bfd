/*
 * Implements the re-power binding by locating its six views by id; it does no data binding work.
 * The public constructor builds the slot array with mapBindings, and the private one hands the
 * slots to the base class. It then clears the root's layout tag, stores the binding on the root
 * and calls invalidateAll to schedule a rebind. executeBindings only clears mDirtyFlags, so a
 * rebind changes no view.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

/**
 * Binds the classic-style re-power options; it has no variables: the title, the group and its four
 * radio buttons are mapped by id.
 */
public class LayoutRePowerSettingKasaStyleBindingImpl extends LayoutRePowerSettingKasaStyleBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the six ids take
   * slots 1 to 6.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_re_power_title, 1);
    sViewsWithIds.put(R.id.rg_re_power_state, 2);
    sViewsWithIds.put(R.id.rb_re_power_state_always_on, 3);
    sViewsWithIds.put(R.id.rb_re_power_state_always_off, 4);
    sViewsWithIds.put(R.id.rb_re_power_state_last_state, 5);
    sViewsWithIds.put(R.id.rb_re_power_state_toggle_state, 6);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces this with 0x1, and the
   * first executeBindings clears it to 0.
   */
  private long mDirtyFlags = -1L;
  public LayoutRePowerSettingKasaStyleBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The count 7 is the highest slot plus one, because mapBindings needs room for the root in
    // slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private LayoutRePowerSettingKasaStyleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots go to parameters by id, not in slot order. Always-off is slot 4 and always-on is slot
    // 3, so bindings[4] comes first to match the base constructor's order.
    super(bindingComponent, root, 0
        , (com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton) bindings[4]
        , (com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton) bindings[3]
        , (com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton) bindings[5]
        , (com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton) bindings[6]
        , (android.widget.RadioGroup) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    ((View) bindings[0]).setTag(null);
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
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
}
