/*
 * Exposes the views of the temperature unit screen: two radio buttons inside a radio group, plus
 * an image layout. It also declares the setter for the TemperatureUnitsViewModel that drives them.
 * The subclass locates each view and passes it to the constructor, which forwards the binding
 * setup to ViewDataBinding.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devicecommon.widget.VariousImageViewLayout;
import com.jaltatia.iot.devices.ths.viewmodel.TemperatureUnitsViewModel;
import com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton;

public abstract class ActivityTemperatureUnitsBinding extends ViewDataBinding {
  /**
   * View model read on each rebind; when it is null, the subclass passes false to the visibility
   * adapter.
   */
  protected TemperatureUnitsViewModel mViewModel;

  public final TPRadioButton celsiusItem;

  public final TPRadioButton fahrenheitItem;

  public final VariousImageViewLayout variousImageLayout;

  public final RadioGroup scheduleMode;

  protected ActivityTemperatureUnitsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TPRadioButton celsiusItem, TPRadioButton fahrenheitItem,
      VariousImageViewLayout variousImageLayout, RadioGroup scheduleMode) {
    // The subclass passes 1 as the local field count, the slot for the view model's observed
    // boolean.
    super(_bindingComponent, _root, _localFieldCount);
    this.celsiusItem = celsiusItem;
    this.fahrenheitItem = fahrenheitItem;
    this.variousImageLayout = variousImageLayout;
    this.scheduleMode = scheduleMode;
  }

  public abstract void setViewModel(TemperatureUnitsViewModel viewModel);
}
