/*
 * Binds a click listener onto the back image of a layout whose root is a LinearLayoutCompat. The
 * constructor maps views into slots, clears their tags and calls invalidateAll, which sets dirty
 * bit 0x2 and requests a rebind. setClickListener stores the listener, sets bit 0x1 and also
 * requests one. executeBindings takes and clears the dirty bits under the lock and applies the
 * stored listener if either bit was set.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

/**
 * The back image gets whatever listener was last set, including null, which clears it.
 */
public class FragmentButtonS200dIxvaFenBindingImpl extends FragmentButtonS200dIxvaFenBinding {

  /**
   * Null because no included binding layouts are mapped.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to binding slots for views found by id rather than by tag; only the guide image,
   * in slot 2, is found this way.
   */
  private static final SparseIntArray sViewsWithIds;

  private final LinearLayoutCompat mboundView0;

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2, so the
   * first bind still applies the listener.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_guide_image, 2);
  }

  public FragmentButtonS200dIxvaFenBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Three slots: root at 0, the tagged back image at 1 and the guide image found by id at 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The bits are copied and cleared under the lock, so a listener set while this bind runs sets
    // bit 0x1 again and is applied by the next rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = mClickListener;
    // 0x3 covers both the setter's bit 0x1 and the invalidateAll bit 0x2, so either one re-applies
    // the listener.
    if ((dirtyFlags & 0x3L) != 0) {
      this.imgBack.setOnClickListener(clickListener);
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
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      // 151 is the click listener's variable id. Any other id returns false so the caller knows it
      // was not taken, and a value of another type fails the cast with ClassCastException.
      if (151 == variableId) {
        setClickListener((android.view.View.OnClickListener) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (the base gets a field count of 0), so no field change is
    // ever reported.
    return false;
  }

  @Override
  public void setClickListener(android.view.View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of this binding, then schedules a rebind so the back image gets the new
    // listener.
    notifyPropertyChanged(151);
    super.requestRebind();
  }

  private FragmentButtonS200dIxvaFenBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        );
    // Clears the binding tags that mapBindings used to find these views.
    this.imgBack.setTag(null);
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so the first bind applies the current listener, even when it is
    // null.
    invalidateAll();
  }
}
