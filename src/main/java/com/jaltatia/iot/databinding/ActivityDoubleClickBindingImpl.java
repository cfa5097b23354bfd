/*
 * Fills the double click binding from the inflated layout: mapBindings puts the root in slot 0 and
 * the two ids in slots 1 and 2, and the private constructor hands these to the parent. A
 * dirty-flag long tracks pending work. Setting the view model raises one bit and asks for a
 * rebind, and executeBindings clears all bits without touching any view.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds activity_double_click; views are found by id, the view model is kept for the screen.
 */
public class ActivityDoubleClickBindingImpl extends ActivityDoubleClickBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These slot numbers must agree with the casts in the private constructor; slot 2 is passed
    // first because the parent takes the slider before the switch.
    sViewsWithIds.put(R.id.switch_compat, 1);
    sViewsWithIds.put(R.id.seek_bar, 2);
  }

  public ActivityDoubleClickBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityDoubleClickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.SeekBar) bindings[2]
        , (com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat) bindings[1]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces any pending bits with 0x2, a bit kept apart from the view model's 0x1, so
      // hasPendingBindings stays true until the next executeBindings.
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
  public void setViewModel(@Nullable com.jaltatia.iot.devicefeature.doubleclick.DoubleClickViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other id returns false, which tells the caller this binding has no such variable.
    if (221 == variableId) {
      setViewModel((com.jaltatia.iot.devicefeature.doubleclick.DoubleClickViewModel) variable);
      return true;
    }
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
   * Starts with all bits set, but the constructor's invalidateAll overwrites it, because field
   * initializers run before the constructor body.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
