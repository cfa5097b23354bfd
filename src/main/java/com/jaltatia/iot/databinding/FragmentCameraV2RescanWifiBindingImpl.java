/*
 * Binds the camera Wi-Fi rescan screen, where the only live part is the action image. Clicks on it
 * pass through a BindingClickListener to the ClickHandler that is current at that moment.
 * executeBindings attaches the listener once, on the full rebind requested by the constructor, and
 * no observable fields are watched.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.TPRippleBackground;

import callback.BindingClickListener;

import app.bindings.ClickHandler;

public class FragmentCameraV2RescanWifiBindingImpl extends FragmentCameraV2RescanWifiBinding implements BindingClickListener.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Id-only views take indices 2 to 5, after the root at 0 and the action image at 1.
    sViewsWithIds.put(R.id.image_star, 2);
    sViewsWithIds.put(R.id.qs_m5_ripple_bg, 3);
    sViewsWithIds.put(R.id.qs_device, 4);
    sViewsWithIds.put(R.id.qs_tv_status, 5);
  }

  private final RelativeLayout mboundView0;
  private final View.OnClickListener mCallback4;

  /**
   * Bits: 0x1 click handler, 0x2 full rebind; the constructor's invalidateAll leaves only 0x2.
   */
  private long mDirtyFlags = -1L;

  public FragmentCameraV2RescanWifiBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentCameraV2RescanWifiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (ImageView) bindings[1]
        , (ImageView) bindings[4]
        , (TPRippleBackground) bindings[3]
        , (TextView) bindings[5]
        );
    this.actionImage.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    mCallback4 = new BindingClickListener(this, 1);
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
      // Bit 0x2 is the only one executeBindings tests, so it alone starts the full bind.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Only the click-handler id is accepted; any other id returns false.
      if (163 == variableId) {
        setClickHandler((ClickHandler) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setClickHandler(ClickHandler ClickHandler) {
    this.mClickHandler = ClickHandler;
    synchronized(this) {
      // The handler is read at click time, so bit 0x1 updates no view.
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // For example, flags 0x1 after a new handler give 0x1 & 0x2 = 0, so the listener is not set
    // again.
    if ((dirtyFlags & 0x2L) != 0) {
      this.actionImage.setOnClickListener(mCallback4);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // A null handler makes the click a no-op; sourceId is ignored because there is one source.
    ClickHandler clickHandler = mClickHandler;
    boolean clickHandlerJavaLangObjectNull = false;

    clickHandlerJavaLangObjectNull = (clickHandler) != (null);
    if (clickHandlerJavaLangObjectNull) {

      clickHandler.onClick(callbackArg_0);
    }
  }
}
