/*
 * Builds the tips sheet binding. mapBindings fills an eight-slot array from the id table, and the
 * constructor casts slots 1 to 7 into the superclass fields. The root tag is then cleared before
 * setRootTag links root to this binding. With no variables, the dirty flag only tracks whether the
 * initial rebind has run.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_window_open_tips; views are found by id, nothing is bound.
 */
public class FragmentWindowOpenTipsBindingImpl extends FragmentWindowOpenTipsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers are the positions the private constructor reads; they must stay under 8.
    sViewsWithIds.put(R.id.btn_close, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.ll_tv_tip1_container, 3);
    sViewsWithIds.put(R.id.tv_tip1, 4);
    sViewsWithIds.put(R.id.tv_tip1_extra, 5);
    sViewsWithIds.put(R.id.tv_tip2, 6);
    sViewsWithIds.put(R.id.tv_tip3, 7);
  }

  public FragmentWindowOpenTipsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentWindowOpenTipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passed in parameter order, so slot 3, the container, comes second, and slot 2, the title,
    // comes last.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[3]
        , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[4]
        , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[5]
        , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[6]
        , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[7]
        , (android.widget.TextView) bindings[2]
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables, so nothing can be set and false is returned for every id.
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
   * The all-ones start is overwritten by invalidateAll's 0x1 in the constructor, since field
   * initializers run first.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
