/*
 * Binds the custom room-name layout. The constructor maps the view tree into an array, hands the
 * typed views to the base class and schedules a first rebind. executeBindings then attaches one
 * shared click listener to the submit button. Each tap returns through _internalCallbackOnClick to
 * whatever ClickHandler is set at that moment. A dirty mask guarded by synchronized(this) carries
 * pending work from the setters to executeBindings.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraRoomCustomViewModel;
import com.jaltatia.kasa_android.R;

import callback.BindingClickListener;

import app.bindings.ClickHandler;

public class FragmentCameraV2RoomCustomBindingImpl extends FragmentCameraV2RoomCustomBinding implements BindingClickListener.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.draw_edit_text, 4);
    sViewsWithIds.put(R.id.flow_tag_layout, 5);
    sViewsWithIds.put(R.id.bottom_layout, 6);
  }
  // views
  private final android.widget.LinearLayout rootLayout7;
  private final android.view.View.OnClickListener mCallback2;

  public FragmentCameraV2RoomCustomBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 7 sizes the bindings array: slot 0 is the root, slot 1 the submit button, and slots 2 to
    // 6 come from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentCameraV2RoomCustomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[6]
        , (com.jaltatia.libbaseui.base.widget.DrawableEditText) bindings[4]
        , (com.jaltatia.iot.widget.FlowTagLayout) bindings[5]
        , (android.widget.Button) bindings[1]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout7 = (android.widget.LinearLayout) bindings[0];
    this.rootLayout7.setTag(null);
    this.submitButton.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new BindingClickListener(this, 1);
    // This must follow the mCallback2 assignment, because the rebind it schedules runs
    // executeBindings, which installs that listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs: 0x8 is the only bit executeBindings tests, so the all-ones
        // initial value is replaced by exactly that bit.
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
    if (163 == variableId) {
      setClickListener((ClickHandler) variable);
    }
    else if (150 == variableId) {
      setOnBoardingViewModel((com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel) variable);
    }
    else if (221 == variableId) {
      setRoomCustomViewModel((com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraRoomCustomViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setClickListener(ClickHandler ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      // executeBindings does not test bit 0x1, so a new handler does not rewire the button; the
      // installed listener reads mClickListener on every click.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(163);
    super.requestRebind();
  }
  public void setOnBoardingViewModel(CameraOnBoardingViewModel OnBoardingViewModel) {
    this.mOnBoardingViewModel = OnBoardingViewModel;
  }
  public void setRoomCustomViewModel(CameraRoomCustomViewModel RoomCustomViewModel) {
    this.mRoomCustomViewModel = RoomCustomViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The mask is read and cleared under the lock, so a bit set by a concurrent setter lands
      // either in this pass or the next. Example: after construction the mask is 0x8, so the
      // listener is installed and the mask ends at 0.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x8L) != 0) {
      this.submitButton.setOnClickListener(mCallback2);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    ClickHandler clickListener = mClickListener;

    // A click that arrives before any handler is set, or after it is set to null, is dropped.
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
