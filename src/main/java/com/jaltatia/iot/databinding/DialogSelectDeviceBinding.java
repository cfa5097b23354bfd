/*
 * Holds the views of the select-device dialog: a header text, a device list, a select-all text, a
 * title and a divider. It also holds the SelectDeviceViewModel that drives the header. The views
 * are fixed at construction. The view model is set later through the abstract setter.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.viewmodel.ipcamera.play.SelectDeviceViewModel;

public abstract class DialogSelectDeviceBinding extends ViewDataBinding {
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectAllButton;

  /**
   * Read by the implementation each time it rebinds. It stays null until setViewModel is called.
   */
  protected SelectDeviceViewModel mViewModel;

  @NonNull
  public final TextView titleText;

  protected DialogSelectDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText, RecyclerView recyclerView, TextView selectAllButton,
      TextView titleText, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.recyclerView = recyclerView;
    this.selectAllButton = selectAllButton;
    this.titleText = titleText;
    this.dividerView = dividerView;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable SelectDeviceViewModel viewModel);
}
