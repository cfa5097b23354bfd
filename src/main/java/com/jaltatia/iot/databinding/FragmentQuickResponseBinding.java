package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of the quick response list layout: the list and its loading view. There are no variables
 * or observables, so every field is a plain view fixed at construction.
 */
public abstract class FragmentQuickResponseBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.jaltatia.libbaseui.base.widget.CameraLoadingView loadingView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected FragmentQuickResponseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.jaltatia.libbaseui.base.widget.CameraLoadingView loadingView,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

}
