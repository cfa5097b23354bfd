/*
 * Concrete binding that locates six views under a ConstraintLayout root and, on each rebind,
 * attaches the stored click listener to the back image and the empty-state text. Changes pass
 * through a lock-guarded dirty-flag word. setOnClickListener and invalidateAll set bits and
 * request a rebind, and executeBindings consumes those bits. The recycler and the title texts are
 * only exposed, never bound.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityKasaSoftapDeviceSsidListBindingImpl extends ActivityKasaSoftapDeviceSsidListBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These entries give slots 3 to 5. Slots 0 to 2 (the root, the back image and the empty text)
    // have no id entry and are found by layout tag.
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_subtext_1, 4);
    sViewsWithIds.put(R.id.ssid_recycle_view, 5);
  }

  // views
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Bit 0x1 marks a new listener and 0x2 a full invalidation. Starting at -1 sets every bit, so
   * bindings read as pending until the first run.
   */
  private long mDirtyFlags = -1L;

  public ActivityKasaSoftapDeviceSsidListBindingImpl(
      DataBindingComponent bindingComponent, View root) {
    // Array size 6 is one past the highest slot, 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityKasaSoftapDeviceSsidListBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[4]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[3]
        );
    // Clears the tags on the three views found by tag once they are stored.
    this.backImage.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.emptyText.setTag(null);
    setRootTag(root);
    // Replaces the initial flags with 0x2 and requests the first rebind, which applies the current
    // listener.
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
      // Only id 151 is handled. Other ids return false, and a value of the wrong type throws
      // ClassCastException at the cast.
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
    this.mClickListener = OnClickListener;
    synchronized(this) {
      // Example: flags of 0x2 become 0x3. Repeated calls before the rebind keep them at 0x3, and
      // only the last listener is applied.
      mDirtyFlags |= 0x1L;
    }
    // Reports the change under id 151, the id that setVariable accepts, before the rebind is
    // requested.
    notifyPropertyChanged(151);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observable fields, so field changes never mark anything dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshotting and clearing the flags under the lock lets bits set by a concurrent setter
      // survive to the next rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = mClickListener;
    // The 0x3 mask lets either a listener change or a full invalidation re-attach the listener to
    // both views.
    if ((dirtyFlags & 0x3L) != 0) {
        this.backImage.setOnClickListener(clickListener);
        this.emptyText.setOnClickListener(clickListener);
    }
  }
}
