/*
 * Implements the install guide binding by finding three views by id. The layout carries no
 * variables or expressions, so invalidateAll sets a one-bit dirty flag and executeBindings simply
 * clears it.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_switch_install_guide; its views are found by id, nothing is bound.
 */
public class FragmentSwitchIxvaFenBindingImpl extends FragmentSwitchIxvaFenBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The slot numbers 1, 2 and 3 match the indices the private constructor casts, in field order.
    sViewsWithIds.put(R.id.tip4_text, 1);
    sViewsWithIds.put(R.id.step4_image, 2);
    sViewsWithIds.put(R.id.step7_image, 3);
  }

  public FragmentSwitchIxvaFenBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 4 slots are the root in slot 0 and the three views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentSwitchIxvaFenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        );
    ((View) bindings[0]).setTag(null);
    // The root's tag was cleared just before, so setRootTag can store this binding on the root
    // view.
    setRootTag(root);
    // Marks the binding dirty and schedules the first pass.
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
    // There are no variables to set, so every id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so no change is ever reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so the pass only clears the flag.
      mDirtyFlags = 0;
    }
  }

  /**
   * Initialized to all ones, then set to 1 by the constructor's invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
