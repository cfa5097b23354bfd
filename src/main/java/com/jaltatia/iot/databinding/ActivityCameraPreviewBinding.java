/*
 * Declares typed handles for the views of a camera preview screen and four LiveData variables,
 * leaving their setters abstract for a subclass to implement. The constructor passes the binding
 * component, root view and observable-slot count to ViewDataBinding, then stores each view
 * reference once, so every view field is final and set after construction. Two of the fields are
 * nested bindings rather than views, so callers reach the mode section and the cloud video section
 * through their own typed classes.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer;

public abstract class ActivityCameraPreviewBinding extends ViewDataBinding {
  /**
   * Raw MutableLiveData with no type argument, so the value type is not checked here; nothing in
   * this class assigns these four fields.
   */
  protected MutableLiveData mLoadingLiveData;

  protected MutableLiveData mTitleLiveData;

  protected MutableLiveData mPageStateLiveData;

  protected MutableLiveData mEnabledLiveData;

  @NonNull
  public final TextView cameraPreviewAddDeviceHub;

  @NonNull
  public final ImageView cameraPreviewBackHub;

  @NonNull
  public final ActivityCameraPreviewModePartBinding cameraPreviewModePart;

  @NonNull
  public final ActivityCameraPreviewCloudVideoServerBinding cameraPreviewCloudVideoServer;

  @NonNull
  public final RecyclerView cameraPreviewCameraList;

  @NonNull
  public final PullToRefreshContainer refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  protected ActivityCameraPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cameraPreviewAddDeviceHub, ImageView cameraPreviewBackHub,
      ActivityCameraPreviewModePartBinding cameraPreviewModePart,
      ActivityCameraPreviewCloudVideoServerBinding cameraPreviewCloudVideoServer,
      RecyclerView cameraPreviewCameraList, PullToRefreshContainer refreshLayout,
      NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraPreviewAddDeviceHub = cameraPreviewAddDeviceHub;
    this.cameraPreviewBackHub = cameraPreviewBackHub;
    this.cameraPreviewModePart = cameraPreviewModePart;
    this.cameraPreviewCloudVideoServer = cameraPreviewCloudVideoServer;
    this.cameraPreviewCameraList = cameraPreviewCameraList;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
  }

  public abstract void setLoadingLiveData(@Nullable MutableLiveData loadingLiveData);

  public abstract void setTitleLiveData(@Nullable MutableLiveData titleLiveData);

  public abstract void setPageStateLiveData(@Nullable MutableLiveData pageStateLiveData);

  public abstract void setEnabledLiveData(@Nullable MutableLiveData enabledLiveData);
}
