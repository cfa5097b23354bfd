/*
 * Concrete binding for the picker layout, with no variables and no observed data. The constructor
 * unpacks the mapped views into the base fields and keeps the root FrameLayout, and each binding
 * pass only clears the dirty mask.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.NumberPickerView;

public class ViewTimeHourMinSecPickerBindingImpl extends ViewTimeHourMinSecPickerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * The pickers and the divider take indices 1 to 4; index 0 is the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  @NonNull
  private final FrameLayout rootLayout;
  /**
   * -1 keeps a pass pending until invalidateAll sets the mask to 1.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.hour_picker, 1);
    sViewsWithIds.put(R.id.tv_space_divider, 2);
    sViewsWithIds.put(R.id.min_picker, 3);
    sViewsWithIds.put(R.id.sec_picker, 4);
  }

  public ViewTimeHourMinSecPickerBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
        sIncludes, sViewsWithIds));
  }

  private ViewTimeHourMinSecPickerBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root,
      @NonNull Object[] bindings) {
    // The local field count is 0 because nothing is observed. The array order 1, 3, 4, 2 matches
    // the base parameters hour, minute, second and divider.
    super(bindingComponent, root, 0, (NumberPickerView) bindings[1],
        (NumberPickerView) bindings[3], (NumberPickerView) bindings[4],
        (TextView) bindings[2]);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only bit used; executeBindings just clears it.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every id and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // No observer slots exist, so no field change ever calls for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // No view depends on data, so a pass only zeroes the mask, after which hasPendingBindings
    // reports false.
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}
