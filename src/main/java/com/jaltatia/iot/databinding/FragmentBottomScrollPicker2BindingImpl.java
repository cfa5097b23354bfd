/*
 * Binds the picker layout in three steps. The public constructor maps the view tree into a
 * four-slot array. The private constructor hands slots 1 to 3 to the base fields and schedules a
 * full rebind. executeBindings then calls AccessibilityViewUtils.setButtonClickLabel on the cancel
 * and done views. One dirty bit, which only invalidateAll sets, decides whether that call runs.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.accessibility.AccessibilityViewUtils;

import com.jaltatia.kasa_android.R;

public class FragmentBottomScrollPicker2BindingImpl extends FragmentBottomScrollPicker2Binding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final LinearLayout mboundView0;

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces it with 0x1 before any
   * bind runs.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the picker is found by id; slots 1 and 2 for the text views are located through their
    // layout tags instead.
    sViewsWithIds.put(R.id.picker_view, 3);
  }

  public FragmentBottomScrollPicker2BindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock so a flag raised during this bind is kept for the next
      // pass rather than lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      AccessibilityViewUtils.setButtonClickLabel(this.tvCancel, true);
      AccessibilityViewUtils.setButtonClickLabel(this.tvDone, true);
    }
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
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private FragmentBottomScrollPicker2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.jaltatia.libbaseui.base.widget.NumberPickerView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvCancel.setTag(null);
    this.tvDone.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
