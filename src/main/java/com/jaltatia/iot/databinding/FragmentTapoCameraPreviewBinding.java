/*
 * Abstract view binding for a camera preview screen. It exposes the header, title, add-device
 * image, pull-to-refresh container, scroll view, list and three included sub-layout bindings as
 * final fields, and holds four raw MutableLiveData variables whose setters are left to the
 * subclass. The concrete subclass locates the views and fills these fields once through the
 * protected constructor. It then reacts whenever one of the four variables is set.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer;

public abstract class FragmentTapoCameraPreviewBinding extends ViewDataBinding {
  public final ImageView addDeviceButton;

  public final ActivityCameraPreviewEmptyBinding emptyBinding;

  public final ConstraintLayout previewHeader;

  public final ActivityCameraPreviewModePartBinding modePartBinding;

  public final TextView titleText;

  public final ActivityCameraPreviewCloudVideoServerBinding cloudVideoServerBinding;

  public final RecyclerView recyclerView;

  public final PullToRefreshContainer refreshContainer;

  public final NestedScrollView scrollView;

  /**
   * The four LiveData variables are raw types, and the implementation casts their values to
   * Boolean when binding, so each is expected to carry a Boolean or null.
   */
  protected MutableLiveData mCloudServerState;

  protected MutableLiveData mPreviewMode;

  protected MutableLiveData mEmptyState;

  protected MutableLiveData mModeState;

  /**
   * Subclasses pass the views they located here, in this exact order. The int is the number of
   * local observable fields the base class tracks for change callbacks.
   */
  protected FragmentTapoCameraPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView addDeviceButton,
      ActivityCameraPreviewEmptyBinding emptyBinding, ConstraintLayout previewHeader,
      ActivityCameraPreviewModePartBinding modePartBinding, TextView titleText,
      ActivityCameraPreviewCloudVideoServerBinding cloudVideoServerBinding,
      RecyclerView recyclerView, PullToRefreshContainer refreshContainer,
      NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDeviceButton = addDeviceButton;
    this.emptyBinding = emptyBinding;
    this.previewHeader = previewHeader;
    this.modePartBinding = modePartBinding;
    this.titleText = titleText;
    this.cloudVideoServerBinding = cloudVideoServerBinding;
    this.recyclerView = recyclerView;
    this.refreshContainer = refreshContainer;
    this.scrollView = scrollView;
  }

  public abstract void setCloudServerState(MutableLiveData cloudServerState);

  public abstract void setPreviewMode(MutableLiveData previewMode);

  public abstract void setEmptyState(MutableLiveData emptyState);

  public abstract void setModeState(MutableLiveData modeState);
}
