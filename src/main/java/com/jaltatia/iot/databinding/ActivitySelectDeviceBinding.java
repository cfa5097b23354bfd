/*
 * Holds the title text view and the RecyclerView of its layout, plus one SelectDeviceViewModel
 * variable. A subclass passes the views in through the constructor and implements setViewModel,
 * the public way to replace mViewModel.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.viewmodel.ipcamera.play.SelectDeviceViewModel;

public abstract class ActivitySelectDeviceBinding extends ViewDataBinding {
  public final TextView titleTv;

  public final RecyclerView recyclerView;

  /**
   * Stays null until setViewModel is called.
   */
  protected SelectDeviceViewModel mViewModel;

  protected ActivitySelectDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleTv, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(SelectDeviceViewModel viewModel);
}
