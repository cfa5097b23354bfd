/*
 * Binds the camera reset screen by sending action-button clicks through a BindingClickListener to
 * the ClickHandler that is current at that moment. The onboarding and reset-camera view models are
 * stored without a dirty bit or a rebind, and onFieldChange reports no change, so no view follows
 * their state. executeBindings attaches the click listener once, on the full rebind started in the
 * constructor.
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
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.ResetCameraViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.PointTextView;

import callback.BindingClickListener;

import app.bindings.ClickHandler;

public class FragmentCameraV2ResetBindingImpl extends FragmentCameraV2ResetBinding implements BindingClickListener.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Id-only views take indices 2 to 12, after the root at 0 and the action button at 1.
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.layout_camera_reset, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.layout_wireless_reset, 5);
    sViewsWithIds.put(R.id.tv_reset_title1, 6);
    sViewsWithIds.put(R.id.tv_reset_hint0, 7);
    sViewsWithIds.put(R.id.tv_reset_hint1, 8);
    sViewsWithIds.put(R.id.tv_reset_title2, 9);
    sViewsWithIds.put(R.id.tv_reset_hint2, 10);
    sViewsWithIds.put(R.id.reset_hint, 11);
    sViewsWithIds.put(R.id.check_light_iv, 12);
  }

  private final LinearLayout mboundView0;
  private final View.OnClickListener mCallback5;

  /**
   * Bits: 0x1 click handler, 0x8 full rebind; the constructor's invalidateAll replaces the initial
   * all-ones value with 0x8.
   */
  private long mDirtyFlags = -1L;

  public FragmentCameraV2ResetBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 13 is the size of the bindings array: the two bound views plus the 11 id-only views in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private FragmentCameraV2ResetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable fields are declared, in line with onFieldChange always returning false.
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (ImageView) bindings[12]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[5]
        , (TextView) bindings[11]
        , (Toolbar) bindings[2]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[10]
        , (PointTextView) bindings[6]
        , (PointTextView) bindings[9]
        , (TextView) bindings[4]
        );
    this.actionButton.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    mCallback5 = new BindingClickListener(this, 1);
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
      // Bit 0x8 is the only one executeBindings tests, so it alone triggers the full bind.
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
        setResetCameraViewModel((ResetCameraViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setClickHandler(ClickHandler ClickHandler) {
    this.mClickHandler = ClickHandler;
    synchronized(this) {
      // Bit 0x1 drives no view update, because the handler is only read when a click arrives.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(163);
    super.requestRebind();
  }
  public void setOnBoardingViewModel(CameraOnBoardingViewModel OnBoardingViewModel) {
    // Stored without a dirty bit or a rebind, as no view here reads it; setResetCameraViewModel
    // works the same way.
    this.mViewModel = OnBoardingViewModel;
  }
  public void setResetCameraViewModel(ResetCameraViewModel ResetCameraViewModel) {
    this.mResetCameraViewModel = ResetCameraViewModel;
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
    // For example, flags 0x1 after a new handler give 0x1 & 0x8 = 0, so the listener is not
    // attached again.
    if ((dirtyFlags & 0x8L) != 0) {
      this.actionButton.setOnClickListener(mCallback5);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // A missing handler makes the click a no-op; sourceId is ignored because the action button is
    // the only source.
    ClickHandler clickHandler = mClickHandler;
    boolean clickHandlerJavaLangObjectNull = false;

    clickHandlerJavaLangObjectNull = (clickHandler) != (null);
    if (clickHandlerJavaLangObjectNull) {

      clickHandler.onClick(callbackArg_0);
    }
  }
}
