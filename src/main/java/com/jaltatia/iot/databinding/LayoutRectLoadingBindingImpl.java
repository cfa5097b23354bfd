/*
 * Implements the rect loading binding: mapBindings places the progress bar, refresh image and hint
 * in slots 1 to 3 by id. The private constructor passes those slots to the base class, and
 * invalidateAll marks one pending rebind. There are no variables or observed fields, so
 * executeBindings just clears the dirty flags and no view changes.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

/**
 * Binds RectLoadingView's content; it has no variables: the progress ring, the refresh icon and
 * the hint are mapped by id and driven by RectLoadingView.
 */
public class LayoutRectLoadingBindingImpl extends LayoutRectLoadingBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.progress_bar, 1);
    sViewsWithIds.put(R.id.iv_refresh, 2);
    sViewsWithIds.put(R.id.tv_hint, 3);
  }

  /**
   * Starts with all bits set; the constructor's invalidateAll replaces this with 0x1, and the
   * first executeBindings clears it to 0.
   */
  private long mDirtyFlags = -1L;
  public LayoutRectLoadingBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Count 4 covers the root in slot 0 plus the three mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private LayoutRectLoadingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.jaltatia.libtpcontrols.tppulltorefresh.TPCircleProgressBar) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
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

  /**
   * Reports true from construction until executeBindings runs, because only executeBindings sets
   * the flags back to 0.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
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
