/*
 * Declares the binding for the memories image screen. It exposes an image view, a loading view,
 * two subsampling scale image views, a root view and the binding of an included bottom-operation
 * layout, plus the MemoriesViewModel and ClickHandler set on it. The static inflate methods create
 * an instance from R.layout.activity_memories_image.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.bindings.ClickHandler;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.jaltatia.iot.viewmodel.ipcamera.memories.MemoriesViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

public abstract class ActivityMemoriesImageBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final CameraLoadingView loadingView;

  public final SubsamplingScaleImageView leftImageView;

  public final SubsamplingScaleImageView rightImageView;

  public final View rootView;

  /**
   * Nested binding for the included bottom-operation layout, through which that layout's own views
   * are reached.
   */
  public final DialogMemoryBottomOperationBinding bottomOperationBinding;

  protected MemoriesViewModel mViewModel;

  protected ClickHandler mHandler;

  protected ActivityMemoriesImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, CameraLoadingView loadingView,
      SubsamplingScaleImageView leftImageView, SubsamplingScaleImageView rightImageView,
      View rootView, DialogMemoryBottomOperationBinding bottomOperationBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.loadingView = loadingView;
    this.leftImageView = leftImageView;
    this.rightImageView = rightImageView;
    this.rootView = rootView;
    this.bottomOperationBinding = bottomOperationBinding;
  }

  public abstract void setViewModel(MemoriesViewModel viewModel);

  public abstract void setHandler(ClickHandler handler);

  /**
   * Delegates to the four-argument form with DataBindingUtil's default component, which is null
   * when none has been set.
   */
  public static ActivityMemoriesImageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMemoriesImageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot decides whether the inflated view is added to root, following LayoutInflater's
    // usual rule.
    return ViewDataBinding.<ActivityMemoriesImageBinding>inflateInternal(inflater, R.layout.activity_memories_image, root, attachToRoot, component);
  }
}
