/*
 * Declares the typed view handle for a photos screen layout. Public final fields expose its views
 * and two nested bindings for bottom operation bars. Protected fields hold a click handler and two
 * view models. A concrete subclass fills the view fields through the constructor and implements
 * the three abstract setters, each of which stores a variable and schedules the views to be
 * refreshed from it.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jaltatia.iot.viewmodel.ipcamera.memories.MemoriesViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.memories.MemoryDownloadViewModel;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

import app.bindings.ClickHandler;

public abstract class FragmentPhotosBinding extends ViewDataBinding {
  public final View anchor;

  public final DialogMemoryBottomDownloadOperationBinding downloadOperationBinding;

  public final LinearLayout contentLayout;

  public final RelativeLayout containerLayout;

  public final CollapsingToolbarLayout toolbarLayout;

  public final CameraLoadingView loadingView;

  public final ImageView noRecordImage;

  public final DialogMemoryBottomOperationBinding operationBinding;

  public final RecyclerView recyclerView;

  /**
   * Bound variables kept for the subclass; each stays null until its matching setter is called,
   * and the subclass reads them whenever it rebinds.
   */
  protected ClickHandler clickHandler;

  protected MemoriesViewModel memoriesViewModel;

  protected MemoryDownloadViewModel memoryDownloadViewModel;

  /**
   * Takes every view already looked up by the caller and assigns each one once. The fields are
   * final, so the subclass must resolve all views and nested bindings before calling this.
   */
  protected FragmentPhotosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View anchor, RelativeLayout containerLayout,
      CollapsingToolbarLayout toolbarLayout, RecyclerView recyclerView,
      CameraLoadingView loadingView, ImageView noRecordImage, LinearLayout contentLayout,
      DialogMemoryBottomOperationBinding operationBinding,
      DialogMemoryBottomDownloadOperationBinding downloadOperationBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchor = anchor;
    this.containerLayout = containerLayout;
    this.toolbarLayout = toolbarLayout;
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
    this.noRecordImage = noRecordImage;
    this.contentLayout = contentLayout;
    this.operationBinding = operationBinding;
    this.downloadOperationBinding = downloadOperationBinding;
  }

  public abstract void setMemoryDownloadViewModel(MemoryDownloadViewModel memoryDownloadViewModel);

  public abstract void setMemoriesViewModel(MemoriesViewModel memoriesViewModel);

  public abstract void setClickHandler(ClickHandler clickHandler);
}
