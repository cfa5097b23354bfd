/*
 * Concrete binding for the at-time picker. mapBindings fills slot 0 with the root and slots 1 to 7
 * with the views whose ids are in sViewsWithIds. The private constructor casts each slot to its
 * view type and hands the views to the parent. There are no variables, so binding work is limited
 * to clearing mDirtyFlags.
 */
package com.jaltatia.hellotp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

/**
 * Binds the at-time picker; it has no variables: the seven views are mapped by id.
 */
public class ViewAtTimePickerBindingImpl extends ViewAtTimePickerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot numbers follow the listing order in the static block below, not the argument order of the
   * parent constructor.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ll_time_container, 1);
    sViewsWithIds.put(R.id.time_type, 2);
    sViewsWithIds.put(R.id.time_info, 3);
    sViewsWithIds.put(R.id.time_type_selector, 4);
    sViewsWithIds.put(R.id.sun_time_picker, 5);
    sViewsWithIds.put(R.id.custom_time_picker, 6);
    sViewsWithIds.put(R.id.view_no_offset, 7);
  }

  private long mDirtyFlags = -1L;
  public ViewAtTimePickerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // An array size of 8 is the root slot plus seven mapped views; mapping another id means
    // raising this count as well.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ViewAtTimePickerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Worked case: custom_time_picker was put at slot 6, so bindings[6] becomes the first view
    // argument. A slot cast to the wrong type throws ClassCastException here.
    super(bindingComponent, root, 0
        , (com.jaltatia.libbaseui.base.widget.InnerTimePicker) bindings[6]
        , (android.widget.LinearLayout) bindings[1]
        , (com.jaltatia.libbaseui.base.widget.InnerTimeOffsetPicker) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (com.google.android.material.tabs.TabLayout) bindings[4]
        , (View) bindings[7]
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
    // Returns false for every id, which reports that this layout declares no variables.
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
