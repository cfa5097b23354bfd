/*
 * Binds the camera pairing-failed screen by routing action-button clicks through a
 * BindingClickListener to the current ClickHandler. The onboarding and pairing-failed view models
 * are stored without marking anything dirty, and onFieldChange reports no change, so nothing on
 * screen follows them. executeBindings attaches the click listener once, on the full rebind set by
 * the constructor.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.PairingFailedViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.PointTextView;

import callback.BindingClickListener;

import app.bindings.ClickHandler;

public class FragmentCameraV2PairingFailedBindingImpl extends FragmentCameraV2PairingFailedBinding implements BindingClickListener.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Id-only views take indices 2 to 8; the root at 0 and the action button at 1 are the bound
    // views.
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.ll_content, 3);
    sViewsWithIds.put(R.id.img_ble_state, 4);
    sViewsWithIds.put(R.id.point_view1, 5);
    sViewsWithIds.put(R.id.point_view2, 6);
    sViewsWithIds.put(R.id.point_view3, 7);
    sViewsWithIds.put(R.id.tv_contact_us, 8);
  }

  private final LinearLayout mboundView0;
  private final View.OnClickListener mCallback3;

  /**
   * Bits: 0x1 click handler, 0x8 full rebind; invalidateAll in the constructor reduces the initial
   * all-ones value to 0x8.
   */
  private long mDirtyFlags = -1L;

  public FragmentCameraV2PairingFailedBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentCameraV2PairingFailedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable fields are declared, matching the onFieldChange that always returns false.
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (ImageView) bindings[4]
        , (LinearLayout) bindings[3]
        , (PointTextView) bindings[5]
        , (PointTextView) bindings[6]
        , (PointTextView) bindings[7]
        , (Toolbar) bindings[2]
        , (TextView) bindings[8]
        );
    this.actionButton.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    mCallback3 = new BindingClickListener(this, 1);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized (this) {
      // Only bit 0x8 is tested in executeBindings, so this value alone triggers the full bind.
      mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      if (163 == variableId) {
        setClickHandler((ClickHandler) variable);
      }
      else if (150 == variableId) {
        setOnBoardingViewModel((CameraOnBoardingViewModel) variable);
      }
      else if (221 == variableId) {
        setPairingFailedViewModel((PairingFailedViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setClickHandler(ClickHandler ClickHandler) {
    this.mClickHandler = ClickHandler;
    synchronized(this) {
      // Bit 0x1 drives no view update, because the handler is read only when a click arrives.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(163);
    super.requestRebind();
  }
  public void setOnBoardingViewModel(CameraOnBoardingViewModel OnBoardingViewModel) {
    // Kept without a dirty bit or a rebind, since no view here reads it; the same holds for
    // setPairingFailedViewModel.
    this.mViewModel = OnBoardingViewModel;
  }
  public void setPairingFailedViewModel(PairingFailedViewModel PairingFailedViewModel) {
    this.mPairingFailedViewModel = PairingFailedViewModel;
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
    // For example, a rebind after setClickHandler has flags 0x1; 0x1 & 0x8 is zero, so the
    // listener is not attached again.
    if ((dirtyFlags & 0x8L) != 0) {
      this.actionButton.setOnClickListener(mCallback3);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // Without a handler the click is ignored; sourceId is unchecked because the action button is
    // the only source.
    ClickHandler clickHandler = mClickHandler;
    boolean clickHandlerJavaLangObjectNull = false;

    clickHandlerJavaLangObjectNull = (clickHandler) != (null);
    if (clickHandlerJavaLangObjectNull) {

      clickHandler.onClick(callbackArg_0);
    }
  }
}
