/*
 * Fills the fan speed level binding. The constructor maps the four level TextViews from the
 * layout, and setClickListener puts one listener on all of them, stores it, marks a dirty bit and
 * requests a rebind. The listener is applied in the setter itself, so executeBindings only clears
 * the flags. setVariable sends the single variable id it knows to setClickListener.
 */
package com.jaltatia.libbaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds layout_fan_speed_level; the click listener is set on the four levels.
 */
public class LayoutFanSpeedLevelBindingImpl extends LayoutFanSpeedLevelBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots 1 to 4 of the mapped array, in level order; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_level1, 1);
    sViewsWithIds.put(R.id.tv_level2, 2);
    sViewsWithIds.put(R.id.tv_level3, 3);
    sViewsWithIds.put(R.id.tv_level4, 4);
  }

  public LayoutFanSpeedLevelBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LayoutFanSpeedLevelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2L is the invalidate-all bit; 0x1L, which setClickListener sets, is the listener's bit.
      mDirtyFlags = 0x2L;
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
  public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    // Every level gets the same listener, so it must tell the levels apart by the clicked view. A
    // null listener removes click handling from all four.
    tvLevel1.setOnClickListener(clickListener);
    tvLevel2.setOnClickListener(clickListener);
    tvLevel3.setOnClickListener(clickListener);
    tvLevel4.setOnClickListener(clickListener);
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only this id is accepted, and any other returns false. The value is cast, so an object that
    // is not a listener throws ClassCastException.
    if (151 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
      return true;
    }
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
