/*
 * Binds the save-setting layout. mapBindings fills six slots, the base class keeps the typed
 * views, and the first executeBindings pass makes the device image, not a button, clickable
 * through mCallback4. Taps are forwarded to the ClickHandler current at tap time, so the handler
 * can change without a rebind. Flags follow the same two-bit scheme as the room bindings: 0x8
 * installs the listener and 0x1 records handler changes.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraSaveSettingViewModel;
import com.jaltatia.kasa_android.R;

import callback.BindingClickListener;

import app.bindings.ClickHandler;

public class FragmentCameraV2SaveSettingBindingImpl extends FragmentCameraV2SaveSettingBinding implements BindingClickListener.ClickCallback {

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
  private final android.view.View.OnClickListener mCallback4;

  public FragmentCameraV2SaveSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentCameraV2SaveSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must match the layout: slot 1 is cast to ImageView here, so any other view type at
    // that position would throw ClassCastException during construction.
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
    mCallback4 = new BindingClickListener(this, 1);
    // Overwrites the all-ones initial mask with 0x8, so the rebind it requests installs the
    // listener; later passes skip it unless invalidateAll runs again.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Returns true whenever any bit is set, including 0x1 alone, even though a pass with only
        // 0x1 changes no view.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Variable id 221 routes to setSaveSettingViewModel here; any other id returns false without
    // changing state.
    if (163 == variableId) {
      setClickListener((ClickHandler) variable);
    }
    else if (150 == variableId) {
      setOnBoardingViewModel((com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel) variable);
    }
    else if (221 == variableId) {
      setSaveSettingViewModel((com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraSaveSettingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setClickListener(ClickHandler ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(163);
    super.requestRebind();
  }
  public void setOnBoardingViewModel(CameraOnBoardingViewModel OnBoardingViewModel) {
    this.mOnBoardingViewModel = OnBoardingViewModel;
  }
  public void setSaveSettingViewModel(CameraSaveSettingViewModel SaveSettingViewModel) {
    // Stored without a dirty bit, since executeBindings never reads it.
    this.mSaveSettingViewModel = SaveSettingViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: a pass right after construction sees 0x8 and sets the listener; a later pass
    // triggered by setClickListener sees 0x1 and skips it.
    if ((dirtyFlags & 0x8L) != 0) {
      this.deviceImage.setOnClickListener(mCallback4);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    ClickHandler clickListener = mClickListener;

    if (clickListener != null) {
      clickListener.onClick(callbackArg_0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): clickListener
      flag 3 (0x8L): null
    flag mapping end*/
}
