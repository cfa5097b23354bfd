/*
 * Holds typed handles for a cloud video service panel and declares three LiveData variables that
 * drive it, with their setters left abstract. ViewDataBinding receives the component, root and
 * observable-slot count, and each view reference is stored once in a final field. The implementing
 * class below reads the three LiveData values to decide whether the panel layout is visible.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

public abstract class ActivityCameraPreviewCloudVideoServerBinding extends ViewDataBinding {
  /**
   * Untyped MutableLiveData; the implementation reads each one as LiveData<Boolean> and treats a
   * null object or a null value as false.
   */
  protected MutableLiveData mCloudEnabledLiveData;

  protected MutableLiveData mServiceOpenLiveData;

  protected MutableLiveData mAdStatusLiveData;

  @NonNull
  public final ImageView cameraPreviewHomeCloudServiceCloseIv;

  @NonNull
  public final ConstraintLayout cameraPreviewHomeCloudServiceLayout;

  @NonNull
  public final TextView cameraPreviewHomeCloudServiceMoreAd;

  @NonNull
  public final TextView cameraPreviewHomeCloudStorageContentTv;

  @NonNull
  public final TextView cameraPreviewHomeCloudServiceMore;

  @NonNull
  public final TextView cameraPreviewHomeCloudStorageTitleTv;

  protected ActivityCameraPreviewCloudVideoServerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView cameraPreviewHomeCloudServiceCloseIv,
      ConstraintLayout cameraPreviewHomeCloudServiceLayout,
      TextView cameraPreviewHomeCloudServiceMoreAd,
      TextView cameraPreviewHomeCloudStorageContentTv,
      TextView cameraPreviewHomeCloudServiceMore,
      TextView cameraPreviewHomeCloudStorageTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraPreviewHomeCloudServiceCloseIv = cameraPreviewHomeCloudServiceCloseIv;
    this.cameraPreviewHomeCloudServiceLayout = cameraPreviewHomeCloudServiceLayout;
    this.cameraPreviewHomeCloudServiceMoreAd = cameraPreviewHomeCloudServiceMoreAd;
    this.cameraPreviewHomeCloudStorageContentTv = cameraPreviewHomeCloudStorageContentTv;
    this.cameraPreviewHomeCloudServiceMore = cameraPreviewHomeCloudServiceMore;
    this.cameraPreviewHomeCloudStorageTitleTv = cameraPreviewHomeCloudStorageTitleTv;
  }

  /**
   * The implementation registers the given LiveData for observation, so later changes to its value
   * lead to a rebind.
   */
  public abstract void setCloudEnabledLiveData(@Nullable MutableLiveData cloudEnabledLiveData);

  public abstract void setServiceOpenLiveData(@Nullable MutableLiveData serviceOpenLiveData);

  public abstract void setAdStatusLiveData(@Nullable MutableLiveData adStatusLiveData);
}
