/*
 * Implements the color picker sheet binding with no variables and no observables. The constructor
 * maps six views, passes five to the base class and keeps the root LinearLayout. executeBindings
 * only clears the dirty flags, so a rebind changes no views.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class DialogMusicRhythmColorPickerSheetBindingImpl extends DialogMusicRhythmColorPickerSheetBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // None of these views has a binding expression, so all are found by resource id, in slots 1 to
    // 5. Slot 0 is the root.
    sViewsWithIds.put(R.id.tv_close, 1);
    sViewsWithIds.put(R.id.tv_save, 2);
    sViewsWithIds.put(R.id.iv_selector, 3);
    sViewsWithIds.put(R.id.color_picker_view, 4);
    sViewsWithIds.put(R.id.color_picker_view_disable, 5);
  }

  @NonNull
  private final android.widget.LinearLayout rootLayout;

  private long mDirtyFlags = -1;

  public DialogMusicRhythmColorPickerSheetBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus the five id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DialogMusicRhythmColorPickerSheetBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Zero observable slots, which is why onFieldChange never has a case to handle.
    super(bindingComponent, root, 0
        , (com.jaltatia.libbaseui.base.widget.colorbulb.TPCircleColorView) bindings[4]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.CheckBox) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The single bit only makes hasPendingBindings report true until the next executeBindings.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing depends on the flags, so clearing them is the only effect, and hasPendingBindings
    // then returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
