/*
 * Declares the view references of the Kasa-style temperature unit screen and its
 * TemperatureUnitsViewModel setter. There are two radio buttons in a radio group and an image
 * layout. The subclass finds each view and passes it to the constructor, which forwards the
 * binding setup to ViewDataBinding.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devicecommon.widget.VariousImageViewLayout;
import com.jaltatia.iot.devices.ths.viewmodel.TemperatureUnitsViewModel;
import com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton;

public abstract class ActivityTemperatureUnitsKasaStyleBinding extends ViewDataBinding {
  /**
   * View model held for rebinding; its isT315Model boolean controls the visibility of the image
   * layout, and a null model passes false instead.
   */
  protected TemperatureUnitsViewModel mViewModel;

  public final TPRadioButton celsiusItem;

  public final TPRadioButton fahrenheitItem;

  public final VariousImageViewLayout variousImageLayout;

  public final RadioGroup scheduleMode;

  protected ActivityTemperatureUnitsKasaStyleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TPRadioButton celsiusItem, TPRadioButton fahrenheitItem,
      VariousImageViewLayout variousImageLayout, RadioGroup scheduleMode) {
    // The subclass passes 1 here, one observed local field for that boolean.
    super(_bindingComponent, _root, _localFieldCount);
    this.celsiusItem = celsiusItem;
    this.fahrenheitItem = fahrenheitItem;
    this.variousImageLayout = variousImageLayout;
    this.scheduleMode = scheduleMode;
  }

  public abstract void setViewModel(TemperatureUnitsViewModel viewModel);
}
