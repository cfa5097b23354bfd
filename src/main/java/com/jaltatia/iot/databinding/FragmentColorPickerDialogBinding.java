/*
 * Holds direct references to the color picker dialog's views: a brightness seek bar, a color plate
 * wrapper, close and save icons, and a brightness row. The references are assigned once by the
 * constructor from views that a subclass looks up. No binding variables are declared.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.BrightnessSeekBar;
import com.jaltatia.libbaseui.base.widget.colorbulb.ColorPlateWrapView;

public abstract class FragmentColorPickerDialogBinding extends ViewDataBinding {
  public final BrightnessSeekBar brightnessSeekBar;

  public final ColorPlateWrapView colorPlateWrapView;

  public final ImageView ivClose;

  public final ImageView ivSave;

  public final LinearLayout llBrightness;

  protected FragmentColorPickerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BrightnessSeekBar brightnessSeekBar, ColorPlateWrapView colorPlateWrapView, ImageView ivClose,
      ImageView ivSave, LinearLayout llBrightness) {
    // The local field count tells the base class how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.brightnessSeekBar = brightnessSeekBar;
    this.colorPlateWrapView = colorPlateWrapView;
    this.ivClose = ivClose;
    this.ivSave = ivSave;
    this.llBrightness = llBrightness;
  }
}
