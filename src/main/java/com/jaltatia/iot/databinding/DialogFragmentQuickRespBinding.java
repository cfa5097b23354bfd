/*
 * Declares the quick response dialog's views for other code to reach, plus the view model and
 * click handler that the implementing class stores. The constructor only keeps the view references
 * it is given, and subclasses supply the two setters.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.viewmodel.ipcamera.play.QuickRespViewModel;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

import app.bindings.ClickHandler;

public abstract class DialogFragmentQuickRespBinding extends ViewDataBinding {

  @NonNull
  public final TextView hintView;
  @NonNull
  public final CameraLoadingView loadingView;
  @NonNull
  public final ImageView closeView;
  @NonNull
  public final RecyclerView responseList;
  @NonNull
  public final TextView titleView;
  /**
   * Written by setViewModel in the implementing class.
   */
  protected QuickRespViewModel mViewModel;
  protected ClickHandler mClickHandler;

  /**
   * _localFieldCount goes to the base class as the number of observable slots; the implementation
   * passes 0.
   */
  protected DialogFragmentQuickRespBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hintView, CameraLoadingView loadingView, ImageView closeView,
      RecyclerView responseList, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hintView = hintView;
    this.loadingView = loadingView;
    this.closeView = closeView;
    this.responseList = responseList;
    this.titleView = titleView;
  }

  public abstract void setViewModel(@Nullable QuickRespViewModel viewModel);

  public abstract void setClickHandler(@Nullable ClickHandler clickHandler);
}
