/*
 * Binds the camera not-found screen, whose only live part is the action button: its clicks pass
 * through a BindingClickListener to whichever ClickHandler is set at that moment. The onboarding
 * view model and the content view are only stored. onFieldChange reports no change, so no
 * observable field is watched. executeBindings attaches the click listener on the full rebind and
 * does nothing else.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel;
import com.jaltatia.kasa_android.R;

import callback.BindingClickListener;

import app.bindings.ClickHandler;

public class FragmentCameraV2NotFoundBindingImpl extends FragmentCameraV2NotFoundBinding implements BindingClickListener.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Id-only views fill indices 3 to 8, after the root, the frame at index 1 and the action
    // button at index 2.
    sViewsWithIds.put(R.id.camera_no_found_tips_content, 3);
    sViewsWithIds.put(R.id.camera_wired_no_found_tips_content, 4);
    sViewsWithIds.put(R.id.toolbar, 5);
    sViewsWithIds.put(R.id.ll_content, 6);
    sViewsWithIds.put(R.id.img_ble_state, 7);
    sViewsWithIds.put(R.id.tv_bottom_tip, 8);
  }

  private final LinearLayout mboundView0;
  private final FrameLayout mboundView1;
  private final View.OnClickListener mCallback2;

  /**
   * Bits: 0x1 click handler, 0x8 full rebind; the constructor's invalidateAll replaces the initial
   * all-ones value with 0x8.
   */
  private long mDirtyFlags = -1L;

  public FragmentCameraV2NotFoundBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentCameraV2NotFoundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable fields are declared, in line with onFieldChange always returning false.
    super(bindingComponent, root, 0
        , (Button) bindings[2]
        , (View) bindings[3]
        , (View) bindings[4]
        , (ImageView) bindings[7]
        , (LinearLayout) bindings[6]
        , (Toolbar) bindings[5]
        , (TextView) bindings[8]
        );
    this.actionButton.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    mCallback2 = new BindingClickListener(this, 1);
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
      // Only bit 0x8 is tested in executeBindings, so this value alone starts the full bind.
      mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Unknown ids return false; a value of the wrong type fails at the cast.
      if (163 == variableId) {
        setClickHandler((ClickHandler) variable);
      }
      else if (150 == variableId) {
        setOnBoardingViewModel((CameraOnBoardingViewModel) variable);
      }
      else if (1 == variableId) {
        setContentView((View) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setClickHandler(ClickHandler ClickHandler) {
    this.mClickHandler = ClickHandler;
    synchronized(this) {
      // The handler is read at click time, so bit 0x1 updates no view, and the rebind it requests
      // finds nothing to apply.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(163);
    super.requestRebind();
  }
  public void setOnBoardingViewModel(CameraOnBoardingViewModel OnBoardingViewModel) {
    // Stored without a dirty bit or a rebind, since no view on this screen reads it; the same
    // holds for setContentView.
    this.mViewModel = OnBoardingViewModel;
  }
  public void setContentView(View ContentView) {
    this.mContentView = ContentView;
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
    // For example, after setClickHandler the flags are 0x1; 0x1 & 0x8 is zero, so the listener is
    // not attached again.
    if ((dirtyFlags & 0x8L) != 0) {
      this.actionButton.setOnClickListener(mCallback2);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // A null handler turns the click into a no-op; sourceId is ignored because the action button
    // is the only source.
    ClickHandler clickHandler = mClickHandler;
    boolean clickHandlerJavaLangObjectNull = false;

    clickHandlerJavaLangObjectNull = (clickHandler) != (null);
    if (clickHandlerJavaLangObjectNull) {

      clickHandler.onClick(callbackArg_0);
    }
  }
}
