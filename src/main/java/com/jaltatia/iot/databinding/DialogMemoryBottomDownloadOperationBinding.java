/*
 * Declares the view fields and the two variables of the memory download bottom dialog: a progress
 * bar, a status text, a title and an enter icon, bound to a MemoryDownloadViewModel.
 * DialogMemoryBottomDownloadOperationBindingImpl fills the fields and implements both setters.
 * Only setViewModel marks anything for rebinding, while setClickListener just stores
 * mClickListener.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.memories.MemoryDownloadViewModel;
import com.jaltatia.iot.widget.camerasetting.SimpleProcessBarNewIpc;

import app.bindings.ClickHandler;

public abstract class DialogMemoryBottomDownloadOperationBinding extends ViewDataBinding {

  public final ImageView enterIcon;

  public final SimpleProcessBarNewIpc progressBar;

  public final TextView statusText;

  public final TextView titleText;

  protected ClickHandler mClickListener;

  protected MemoryDownloadViewModel mViewModel;

  protected DialogMemoryBottomDownloadOperationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView enterIcon, SimpleProcessBarNewIpc progressBar,
      TextView statusText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enterIcon = enterIcon;
    this.progressBar = progressBar;
    this.statusText = statusText;
    this.titleText = titleText;
  }

  public abstract void setClickListener(ClickHandler clickListener);

  public abstract void setViewModel(MemoryDownloadViewModel viewModel);
}
