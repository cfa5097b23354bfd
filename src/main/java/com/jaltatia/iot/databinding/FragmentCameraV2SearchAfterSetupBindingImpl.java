/*
 * Binds the post-setup search layout. It uses the same views and slot map as the save-setting
 * binding but has only a click-handler variable. Construction maps six slots and requests a
 * rebind. When bit 0x2 is set, executeBindings attaches mCallback6 to the device image, and each
 * tap goes to the handler held at that moment.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import callback.BindingClickListener;

import app.bindings.ClickHandler;

public class FragmentCameraV2SearchAfterSetupBindingImpl extends FragmentCameraV2SearchAfterSetupBinding implements BindingClickListener.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_star, 2);
    sViewsWithIds.put(R.id.qs_m5_ripple_bg, 3);
    sViewsWithIds.put(R.id.qs_device, 4);
    sViewsWithIds.put(R.id.qs_tv_status, 5);
  }
  // views
  private final android.widget.RelativeLayout rootLayout;
  private final android.view.View.OnClickListener mCallback6;

  public FragmentCameraV2SearchAfterSetupBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots: the root at 0, the device image at 1, and the four ids from sViewsWithIds at 2 to
    // 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentCameraV2SearchAfterSetupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (com.jaltatia.libtpcontrols.TPRippleBackground) bindings[3]
        , (android.widget.TextView) bindings[5]
        );
    this.deviceImage.setTag(null);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback6 = new BindingClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The assignment discards the all-ones initial value, leaving only the bit that
        // executeBindings tests.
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
    // Accepts only id 163; a value that is not a ClickHandler throws ClassCastException at the
    // cast.
    if (163 == variableId) {
      setClickListener((ClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setClickListener(ClickHandler ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      // The 0x1 bit only makes hasPendingBindings true and triggers a pass that changes no view.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(163);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the mask in one synchronized block keeps a concurrent setter's bit from
      // being cleared unseen.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.deviceImage.setOnClickListener(mCallback6);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    ClickHandler clickListener = mClickListener;

    // With no handler set, the click is ignored; sourceId is never read because only one callback
    // exists.
    if (clickListener != null) {
      clickListener.onClick(callbackArg_0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): clickListener
      flag 1 (0x2L): null
    flag mapping end*/
}
