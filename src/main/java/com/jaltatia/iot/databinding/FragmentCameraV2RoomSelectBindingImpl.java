/*
 * Binds the room-selection layout with the same scheme as the custom-room binding. A six-slot
 * mapBindings array feeds the base constructor, invalidateAll schedules the first pass, and
 * executeBindings wires the submit button to mCallback3. Clicks are forwarded to the current
 * mClickListener, so handler changes take effect without a rebind. Of the three setters, only
 * setClickListener marks a dirty bit; the two view-model setters just store references.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraRoomSelectViewModel;
import com.jaltatia.kasa_android.R;

import callback.BindingClickListener;

import app.bindings.ClickHandler;

public class FragmentCameraV2RoomSelectBindingImpl extends FragmentCameraV2RoomSelectBinding implements BindingClickListener.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Indices 2 to 5 here, plus root slot 0 and submit-button slot 1, give the six slots requested
    // from mapBindings.
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.location_title, 3);
    sViewsWithIds.put(R.id.bottom_layout, 4);
    sViewsWithIds.put(R.id.device_place_list, 5);
  }
  // views
  private final android.widget.LinearLayout rootLayout8;
  private final android.view.View.OnClickListener mCallback3;

  public FragmentCameraV2RoomSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentCameraV2RoomSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from parameter order: deviceList takes slot 5 and titleView takes slot 3,
    // matching R.id.device_place_list and R.id.location_title.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.Button) bindings[1]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
    this.rootLayout8 = (android.widget.LinearLayout) bindings[0];
    this.rootLayout8.setTag(null);
    this.submitButton.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new BindingClickListener(this, 1);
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
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Any other id returns false; a value of the wrong type fails the cast with ClassCastException
    // rather than returning false.
    if (163 == variableId) {
      setClickListener((ClickHandler) variable);
    }
    else if (150 == variableId) {
      setOnBoardingViewModel((com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel) variable);
    }
    else if (221 == variableId) {
      setRoomSelectViewModel((com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraRoomSelectViewModel) variable);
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
    // notifyPropertyChanged informs registered property callbacks. requestRebind then schedules
    // executeBindings, which finds only 0x1 set and leaves the listener as it is.
    notifyPropertyChanged(163);
    super.requestRebind();
  }
  public void setOnBoardingViewModel(CameraOnBoardingViewModel OnBoardingViewModel) {
    this.mOnBoardingViewModel = OnBoardingViewModel;
  }
  /**
   * No dirty bit or rebind is needed here, because nothing in executeBindings depends on this
   * value.
   */
  public void setRoomSelectViewModel(CameraRoomSelectViewModel RoomSelectViewModel) {
    this.mRoomSelectViewModel = RoomSelectViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The snapshot and reset happen together under the lock, so hasPendingBindings reports false
      // once this pass has taken the work.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x8L) != 0) {
      this.submitButton.setOnClickListener(mCallback3);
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
