/*
 * Holds the six views of the offset screen, looked up once by id at construction, and tracks
 * whether a rebind is pending through one dirty-flag field. The constructor maps the views, tags
 * the root and marks the binding dirty. invalidateAll and executeBindings only set and clear that
 * flag, since no variable or observable field is bound.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds activity_kasa_trv_set_offset; views are found by id, nothing is bound.
 */
public class ActivityKasaTrvSetOffsetBindingImpl extends ActivityKasaTrvSetOffsetBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the bindings array; slot 0 holds the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.picker_view_temp, 1);
    sViewsWithIds.put(R.id.picker_view_humidity, 2);
    sViewsWithIds.put(R.id.layout_temp, 3);
    sViewsWithIds.put(R.id.tv_temp_value, 4);
    sViewsWithIds.put(R.id.layout_humidity, 5);
    sViewsWithIds.put(R.id.tv_humidity_value, 6);
  }

  public ActivityKasaTrvSetOffsetBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Array size 7 is the root plus the six mapped ids, so slot 6 is the highest one read.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityKasaTrvSetOffsetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[3]
        , (com.jaltatia.libbaseui.base.widget.NumberPickerView) bindings[2]
        , (com.jaltatia.libbaseui.base.widget.NumberPickerView) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any non-zero value makes hasPendingBindings report true until executeBindings clears it.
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
    // No variables exist here, so every id is refused.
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

  private long mDirtyFlags = 0xffffffffffffffffL;
}
