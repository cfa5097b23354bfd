/*
 * Fills the night mode binding's six fields from the inflated tree and handles its one variable, a
 * click listener. setVariable applies that listener to the from/to row at once, so it does not
 * wait for the dirty-flag rebind. The constructor collects the views by id, tags the root and
 * marks the binding dirty. executeBindings then only clears the flag, because the layout has no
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
 * Binds activity_group_kasa_trv_night_mode; its views are found by id and the click handler goes to the effective time row.
 */
public class ActivityGroupKasaTrvNightModeBindingImpl extends ActivityGroupKasaTrvNightModeBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 0 of the mapBindings array is the root, so these ids take slots 1 to 6 and the array
    // size passed below is 7.
    sViewsWithIds.put(R.id.container_second, 1);
    sViewsWithIds.put(R.id.item_from_to_setting, 2);
    sViewsWithIds.put(R.id.radio_button_first, 3);
    sViewsWithIds.put(R.id.radio_button_second, 4);
    sViewsWithIds.put(R.id.rg_night_mode_state_radio, 5);
    sViewsWithIds.put(R.id.text_first, 6);
  }

  public ActivityGroupKasaTrvNightModeBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityGroupKasaTrvNightModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each bindings[i] is the view whose id maps to i above, so each cast must match that view's
    // type in the layout, or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton) bindings[3]
        , (com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton) bindings[4]
        , (android.widget.RadioGroup) bindings[5]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[6]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Runs after the field initializer, so mDirtyFlags ends construction at 1, not all ones.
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
    // 151 is the click handler; the view model (149) is not read by this layout.
    if (variableId == 151) {
      // Applied directly, not through the dirty flags. A null value removes the row's listener,
      // and a value that is not a View.OnClickListener throws ClassCastException.
      itemFromToSetting.setOnClickListener((View.OnClickListener) variable);
      return true;
    }
    // Any other id returns false, which tells the library this layout does not accept that
    // variable.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions exist, so the rebind is only this reset; hasPendingBindings then returns
      // false.
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
