/*
 * Concrete binding that locates eight views under a ConstraintLayout root. On each rebind it
 * attaches the stored click listener to the action text, the back image and the empty-state text.
 * Changes flow through a lock-guarded dirty-flag word: setOnClickListener and invalidateAll raise
 * bits and request a rebind, and executeBindings takes and clears them before updating views. The
 * swipe container, the recycler and the titles are exposed but not bound.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityKasaSoftapWifiListBindingImpl extends ActivityKasaSoftapWifiListBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These entries give slots 4 to 7. Slots 0 to 3 (the root, the back image, the empty text and
    // the action text) have no id entry and are found by layout tag.
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.tv_subtext_1, 5);
    sViewsWithIds.put(R.id.container_swipe, 6);
    sViewsWithIds.put(R.id.ssid_recycle_view, 7);
  }

  // views
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Bit 0x1 records a new listener and 0x2 a full invalidation. Starting at -1 sets all bits, so
   * bindings stay pending until the first pass.
   */
  private long mDirtyFlags = -1L;

  public ActivityKasaSoftapWifiListBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Size 8 is one past the highest slot, 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityKasaSoftapWifiListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order; for example, slot 6 is the swipe container
    // and slot 3 the action text.
    super(bindingComponent, root, 0
        , (com.jaltatia.design.text.UnderlineTextView) bindings[3]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
        , (android.widget.ImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[5]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[4]
        );
    // Clears the tags on the views found by tag once they are held.
    this.actionText.setTag(null);
    this.backImage.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.emptyText.setTag(null);
    setRootTag(root);
    // Sets bit 0x2 so that the first rebind applies the listener, even when none has been set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Only id 151 is accepted. Other ids return false and their value is ignored, while a
      // non-listener value for 151 throws ClassCastException.
      if (151 == variableId) {
        setOnClickListener((android.view.View.OnClickListener) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setOnClickListener(android.view.View.OnClickListener OnClickListener) {
    // Written before the flag, so the rebind reads this listener.
    this.mClickListener = OnClickListener;
    synchronized(this) {
      // Example: the 0x2 left after construction becomes 0x3. The next executeBindings sees a
      // nonzero masked value, updates all three views and resets the flags to 0.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(151);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so nothing outside the setter triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing the flags inside the lock keeps bits set by a concurrent setter for
      // the following pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = mClickListener;
    // Either bit in 0x3 re-applies the listener. The three views share one listener, which
    // receives the clicked view and can use it to tell them apart.
    if ((dirtyFlags & 0x3L) != 0) {
        this.actionText.setOnClickListener(clickListener);
        this.backImage.setOnClickListener(clickListener);
        this.emptyText.setOnClickListener(clickListener);
    }
  }
}
