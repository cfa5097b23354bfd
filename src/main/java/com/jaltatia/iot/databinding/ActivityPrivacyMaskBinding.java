/*
 * Declares the view handles and bound variables of a layout binding: eight views passed in
 * constructor order, plus a label, a LiveData, a click listener and a PrivacyMaskViewModel. Only
 * setOnClickListener and setViewModel are abstract here. The subclass adds the other setters and
 * reads these fields when it rebinds.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.jaltatia.iot.viewmodel.ipcamera.setting.privacymask.PrivacyMaskViewModel;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

public abstract class ActivityPrivacyMaskBinding extends ViewDataBinding {
  public final CameraLoadingView loadingView;

  public final TextView statusText;

  public final FrameLayout flMask;

  public final ImageView ivMask;

  public final CheckBox maskCheckBox;

  public final ImageView privacyMaskZonesArrowIv;

  public final RelativeLayout rlMask;

  public final TextView textView9;

  protected String mLabel;

  /**
   * Raw LiveData with no element type, so the subclass casts whatever value it reads.
   */
  protected LiveData mLiveData;

  protected View.OnClickListener mOnClickListener;

  /**
   * The subclass fetches the enabled, status and saving LiveData from this object while rebinding.
   */
  protected PrivacyMaskViewModel mViewModel;

  protected ActivityPrivacyMaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CameraLoadingView loadingView, TextView statusText, FrameLayout flMask, ImageView ivMask,
      CheckBox maskCheckBox, ImageView privacyMaskZonesArrowIv, RelativeLayout rlMask,
      TextView textView9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.statusText = statusText;
    this.flMask = flMask;
    this.ivMask = ivMask;
    this.maskCheckBox = maskCheckBox;
    this.privacyMaskZonesArrowIv = privacyMaskZonesArrowIv;
    this.rlMask = rlMask;
    this.textView9 = textView9;
  }

  public abstract void setOnClickListener(View.OnClickListener onClickListener);

  public abstract void setViewModel(PrivacyMaskViewModel viewModel);
}
