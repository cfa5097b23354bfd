/*
 * Binds one click listener to the confirm button of the success layout. setClickListener stores
 * the listener, sets bit 0x1 and requests a rebind; invalidateAll sets 0x2. executeBindings swaps
 * the bits out under the lock and reapplies the listener when either bit is set. No observable
 * fields are tracked, so onFieldChange always returns false.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class FragmentNorlaVioSuccessBindingImpl extends FragmentNorlaVioSuccessBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 2 to 4 are views mapped by id; slot 0 is the root and slot 1 the confirm button, found
    // by its binding tag.
    sViewsWithIds.put(R.id.rv_devices, 2);
    sViewsWithIds.put(R.id.tv_more, 3);
    sViewsWithIds.put(R.id.circle_progress_bar, 4);
  }

  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public FragmentNorlaVioSuccessBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 5 is the total slot count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentNorlaVioSuccessBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // No local observable fields are reserved.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (com.jaltatia.libtpcontrols.tppulltorefresh.TPCircleProgressBar) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    // The button's binding tag is cleared once it has been captured.
    this.confirmButton.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The first pass runs even when no listener was set, which passes null to the button.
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

  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only id 151 is accepted; any other id returns false.
    if (151 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setClickListener(android.view.View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(151);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under the lock keeps a listener set during the pass for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = mClickListener;
    if ((dirtyFlags & 0x3L) != 0) {
      // A null listener is passed straight to setOnClickListener.
      this.confirmButton.setOnClickListener(clickListener);
    }
  }
}
