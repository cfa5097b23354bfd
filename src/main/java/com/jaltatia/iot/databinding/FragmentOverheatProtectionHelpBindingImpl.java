/*
 * Turns the inflated overheat protection help layout into a binding object. The public constructor
 * has mapBindings walk the root and fill a nine-slot array, placing each view listed in
 * sViewsWithIds at its slot, and the private constructor casts those slots into the superclass's
 * view fields. The dirty flag is the only state: invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_overheat_protection_help; views are found by id, nothing is bound.
 */
public class FragmentOverheatProtectionHelpBindingImpl extends FragmentOverheatProtectionHelpBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Values are slots in the bindings array; slot 0 is the root, so the eight ids need nine
    // slots, which is the 9 passed to mapBindings.
    sViewsWithIds.put(R.id.close_view, 1);
    sViewsWithIds.put(R.id.icon_view, 2);
    sViewsWithIds.put(R.id.title_view, 3);
    sViewsWithIds.put(R.id.description_view, 4);
    sViewsWithIds.put(R.id.first_row, 5);
    sViewsWithIds.put(R.id.second_row, 6);
    sViewsWithIds.put(R.id.third_row, 7);
    sViewsWithIds.put(R.id.fourth_row, 8);
  }

  public FragmentOverheatProtectionHelpBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentOverheatProtectionHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass constructor's parameter order, not slot order, and the 0
    // means no observable fields are tracked.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[3]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigned rather than ORed in, because one bit stands for the whole layout when there is
      // nothing to bind separately.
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
   * Starts with every bit set; the constructor's invalidateAll then leaves it at 0x1 until the
   * first rebind clears it.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
