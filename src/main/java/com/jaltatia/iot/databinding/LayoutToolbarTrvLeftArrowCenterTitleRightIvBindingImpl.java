/*
 * Supplies the back arrow, title and right icon of the toolbar layout without binding any data.
 * The public constructor asks mapBindings for a four-slot array, the root plus the three ids in
 * sViewsWithIds. The private one passes slots 1 to 3 to the base class, re-tags the root and calls
 * invalidateAll. The only state is mDirtyFlags: invalidateAll sets it to 1 and executeBindings
 * clears it, so hasPendingBindings is true only between a rebind request and its run.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

/**
 * Binds layout_toolbar_trv_left_arrow_center_title_right_iv; its views are found by id and it has no variables.
 */
public class LayoutToolbarTrvLeftArrowCenterTitleRightIvBindingImpl extends LayoutToolbarTrvLeftArrowCenterTitleRightIvBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Each id's number is its slot in the array that mapBindings returns: back_icon lands in slot 1,
   * name_tv in 2 and tool_bar_right_iv in 3, while slot 0 holds the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.back_icon, 1);
    sViewsWithIds.put(R.id.name_tv, 2);
    sViewsWithIds.put(R.id.tool_bar_right_iv, 3);
  }

  public LayoutToolbarTrvLeftArrowCenterTitleRightIvBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LayoutToolbarTrvLeftArrowCenterTitleRightIvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[2]
        , (android.widget.ImageView) bindings[3]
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

  private long mDirtyFlags = 0xffffffffffffffffL;
}
