/*
 * Base binding for an AI detection screen, exposing a loading view and a recycler view and leaving
 * the click listener and AIDetectionViewModel setters to a subclass such as
 * ActivityAiDetectionBindingImpl.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.AIDetectionViewModel;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

public abstract class ActivityAiDetectionBinding extends ViewDataBinding {

  protected View.OnClickListener mClickListener;

  protected AIDetectionViewModel mAiDetectionViewModel;

  public final com.jaltatia.libbaseui.base.widget.CameraLoadingView loadingView;

  public final RecyclerView recyclerView;

  /**
   * Both views are stored as given; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ActivityAiDetectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CameraLoadingView loadingView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public abstract void setAiDetectionViewModel(AIDetectionViewModel aiDetectionViewModel);
}
