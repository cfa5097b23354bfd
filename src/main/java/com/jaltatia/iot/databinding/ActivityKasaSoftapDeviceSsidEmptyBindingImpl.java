/*
 * Concrete binding that locates ten views once and, on each rebind, attaches the stored click
 * listener to the help text and the back image. State sits in a dirty-flag word guarded by the
 * object's lock. setOnClickListener and invalidateAll raise bits and request a rebind, and
 * executeBindings takes and clears them before touching views. Only the listener is bound; the
 * other views are exposed for callers to use directly.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityKasaSoftapDeviceSsidEmptyBindingImpl extends ActivityKasaSoftapDeviceSsidEmptyBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These entries give the slot numbers of views found by id. Slots 0 to 2 (the root, the back
    // image and the help text) have no entry and are found by their layout tags.
    sViewsWithIds.put(R.id.iv_device_ssid_connect, 3);
    sViewsWithIds.put(R.id.ll_device_ssid_connect, 4);
    sViewsWithIds.put(R.id.sv_content, 5);
    sViewsWithIds.put(R.id.ll_content, 6);
    sViewsWithIds.put(R.id.tv_device_network_title, 7);
    sViewsWithIds.put(R.id.tv_device_network_content, 8);
    sViewsWithIds.put(R.id.iv_device_loading, 9);
  }

  // views
  private final FrameLayout mboundView0;

  /**
   * Bit 0x1 tracks a new listener and bit 0x2 a full invalidation. The initial -1 has every bit
   * set, so bindings count as pending until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ActivityKasaSoftapDeviceSsidEmptyBindingImpl(
      DataBindingComponent bindingComponent, View root) {
    // Array size 10 is the highest slot, 9, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivityKasaSoftapDeviceSsidEmptyBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slots are passed in the superclass parameter order; for example, slot 9 is the loading image
    // and slot 3 the connect image.
    super(bindingComponent, root, 0
        , (com.jaltatia.design.text.UnderlineTextView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.ScrollView) bindings[5]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[8]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[7]
        );
    // Only the views found by tag have their tags cleared; views found by id are not touched here.
    this.networkHelpText.setTag(null);
    this.backImage.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the invalidation bit so that the first rebind applies the listener, even a null one.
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
      // Accepts only variable id 151. A value that is not a View.OnClickListener fails the cast
      // with ClassCastException, and any other id returns false and changes nothing.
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
    // The field is written before the flag, so the rebind that follows reads the new listener.
    this.mClickListener = OnClickListener;
    synchronized(this) {
      // Example: starting from 0x2 after construction, this makes the flags 0x3. A second call
      // before the rebind leaves them at 0x3, so only one update runs, with the latest listener.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(151);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so this never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock means a setter running at the same time re-sets
    // its bit for a later pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = mClickListener;
    // Either bit triggers the update, and both views receive the same listener.
    if ((dirtyFlags & 0x3L) != 0) {
        this.networkHelpText.setOnClickListener(clickListener);
        this.backImage.setOnClickListener(clickListener);
    }
  }
}
