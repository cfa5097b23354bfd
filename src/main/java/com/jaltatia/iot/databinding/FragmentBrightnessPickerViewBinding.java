/*
 * Gives typed, final access to the views of a brightness picker screen, from its header and
 * navigation icon down to the picker itself, so callers never look them up by id. The Impl
 * subclass supplies each view from its bindings array. textHeader and textTitle are TextViewPlus
 * rather than plain TextView.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.features.device.detail.light.picker.compositepicker.brightness.BrightnessPicker;
import com.jaltatia.hellotp.ui.TextViewPlus;

public abstract class FragmentBrightnessPickerViewBinding extends ViewDataBinding {

  public final BrightnessPicker brightnessPickerView;

  public final ImageView imageNavIcon;

  public final LinearLayout llBrightness;

  public final TextViewPlus textHeader;

  public final TextViewPlus textTitle;

  public final TextView tvPresetBrightness;

  protected FragmentBrightnessPickerViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BrightnessPicker brightnessPickerView, ImageView imageNavIcon,
      LinearLayout llBrightness, TextViewPlus textHeader, TextViewPlus textTitle,
      TextView tvPresetBrightness) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brightnessPickerView = brightnessPickerView;
    this.imageNavIcon = imageNavIcon;
    this.llBrightness = llBrightness;
    this.textHeader = textHeader;
    this.textTitle = textTitle;
    this.tvPresetBrightness = tvPresetBrightness;
  }
}
