/*
 * Wraps an inflated power protection view tree in a binding whose fields point at its switch,
 * value row, edit button, seek bar and min/max labels. A static id table tells mapBindings which
 * slot of the bindings array each view goes into. The private constructor then passes those slots
 * to the base class, cast to their types. No variable or observable exists, so the dirty flag only
 * records that a rebind is pending, and executeBindings just clears it.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds activity_power_protection_kasa_style; views are found by id, nothing is bound.
 */
public class ActivityPowerProtectionKasaStyleBindingImpl extends ActivityPowerProtectionKasaStyleBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot 0 of the bindings array is always the root, so the ids take slots 1 to 10; for example
   * the seek bar lands in slot 7 and reaches the base constructor as bindings[7].
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.rl_power_protect, 1);
    sViewsWithIds.put(R.id.switch_power_protection, 2);
    sViewsWithIds.put(R.id.ll_value, 3);
    sViewsWithIds.put(R.id.tv_power_protection_value, 4);
    sViewsWithIds.put(R.id.edit_btn, 5);
    sViewsWithIds.put(R.id.ll_seekbar, 6);
    sViewsWithIds.put(R.id.seek_bar, 7);
    sViewsWithIds.put(R.id.rl_min_max, 8);
    sViewsWithIds.put(R.id.tv_min, 9);
    sViewsWithIds.put(R.id.tv_max, 10);
  }

  public ActivityPowerProtectionKasaStyleBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 11 covers slot 0 for the root plus slots 1 to 10 from the id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ActivityPowerProtectionKasaStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 local fields means no observable is ever registered. The slots are cast in the order of
    // the base constructor's parameters, not in slot order.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.SeekBar) bindings[7]
        , (com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat) bindings[2]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[10]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[9]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[4]
        );
    ((View) bindings[0]).setTag(null);
    // Tags the root with this binding so a later bind on the same view finds this instance instead
    // of building another.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only bit this binding uses; while it is set, hasPendingBindings reports true.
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
    // The layout declares no variables, so every id is refused.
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
   * Starts with every bit set; the field initializer runs before the constructor body, whose
   * invalidateAll then replaces it with 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
