/*
 * Implements the offset picker binding, which wraps the binding of an included
 * layout_trv_sunrise_offset_pick. mapBindings builds the nested binding from sIncludes and finds
 * the two text views from sViewsWithIds. This binding then forwards invalidation, pending checks
 * and binding passes to the nested one, so a caller only needs to drive the outer binding.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_sunset_sunrise_offset_picker; the pickers are bound through the mapper.
 */
public class FragmentSunsetSunriseOffsetPickerBindingImpl extends FragmentSunsetSunriseOffsetPickerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    // The include is registered under index 0, the root view that contains it. Its binding is
    // placed in slot 1 of the bindings array, which the constructor casts to
    // LayoutTrvSunriseOffsetPickBinding.
    sIncludes.setIncludes(0,
        new String[] {"layout_trv_sunrise_offset_pick"},
        new int[] {1},
        new int[] {R.layout.layout_trv_sunrise_offset_pick});
    sViewsWithIds.put(R.id.primary_text, 2);
    sViewsWithIds.put(R.id.secondary_text, 3);
  }

  public FragmentSunsetSunriseOffsetPickerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 4 slots are the root, the included binding and the two texts in slots 2 and 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentSunsetSunriseOffsetPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.jaltatia.iot.databinding.LayoutTrvSunriseOffsetPickBinding) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    ((View) bindings[0]).setTag(null);
    // Marks the nested binding as contained in this one, so the nested binding's rebind requests
    // are routed through this binding.
    setContainedBinding(this.layoutOffsetPick);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidating the nested binding as well makes a full refresh reach the included views too.
    layoutOffsetPick.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reports a pending pass if either this binding or the included one is dirty.
    return layoutOffsetPick.hasPendingBindings();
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
    // This binding has no expressions of its own, so its pass consists of clearing its flag and
    // then running the included binding's pending pass.
    executeBindingsOn(layoutOffsetPick);
  }

  /**
   * Starts at all ones and is lowered to 1 by the constructor's invalidateAll, then to 0 after
   * each pass.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
