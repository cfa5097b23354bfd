/*
 * Concrete binding for the overheat tip layout. mapBindings walks the root and fills a four-slot
 * array, with the root card at slot 0 and the views found by id at slots 1 to 3, and the private
 * constructor hands these to the superclass. The layout has no variables or observed fields, so
 * its only state is a one-bit dirty flag that invalidateAll sets and executeBindings clears under
 * the object lock.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class LayoutDeviceOverheatTipsBindingImpl extends LayoutDeviceOverheatTipsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_overheat_warning, 1);
    sViewsWithIds.put(R.id.iv_more, 2);
    // These numbers are the array slots the private constructor reads: slot 1 becomes
    // overheatWarningIcon, slot 2 moreIcon and slot 3 overheatTip. The count 4 passed to
    // mapBindings is one more than the highest slot.
    sViewsWithIds.put(R.id.tv_overheat_tip, 3);
  }

  private long mDirtyFlags = -1L;

  public LayoutDeviceOverheatTipsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LayoutDeviceOverheatTipsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (CardView) bindings[0]
        , (ImageView) bindings[2]
        , (ImageView) bindings[1]
        , (TextView) bindings[3]
    );
    this.card.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
