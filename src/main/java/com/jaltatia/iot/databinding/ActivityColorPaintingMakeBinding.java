/*
 * Declares typed references to the color painting screen's views, along with its two bindable
 * variables: a ColorPaintingMakeViewModel and a click listener.
 * ActivityColorPaintingMakeBindingImpl supplies the views to the constructor and implements the
 * two setters, which store the variables and schedule a rebind. The constructor only keeps the
 * views it is handed, and _localFieldCount tells the ViewDataBinding base how many observable
 * slots the subclass registers.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devices.velderix.viewmodel.effects.ColorPaintingMakeViewModel;
import com.jaltatia.iot.devices.velderix.widget.ColorPaintingSegmentView;
import com.jaltatia.libbaseui.base.widget.BrightnessSeekBar;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

public abstract class ActivityColorPaintingMakeBinding extends ViewDataBinding {
  @NonNull
  public final BrightnessSeekBar brightnessSeekBar;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final ColorPaintingSegmentView paintingSegmentView;

  @NonNull
  public final CardView selectedCardView;

  @NonNull
  public final ItemSettingLayout selectedItemInfo;

  @NonNull
  public final ImageView selectedPointImageView;

  @NonNull
  public final TextView selectedPointTextView;

  /**
   * The current view model. It is null until setViewModel runs, and the subclass reads it on each
   * bind pass to reach the observables it watches.
   */
  protected ColorPaintingMakeViewModel mViewModel;

  /**
   * The listener stored by setClickListener. The subclass attaches it to the clickable views
   * during a bind.
   */
  protected View.OnClickListener mClickListener;

  protected ActivityColorPaintingMakeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BrightnessSeekBar brightnessSeekBar, Button firstButton, Button secondButton,
      ColorPaintingSegmentView paintingSegmentView, CardView selectedCardView,
      ItemSettingLayout selectedItemInfo, ImageView selectedPointImageView, TextView selectedPointTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brightnessSeekBar = brightnessSeekBar;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.paintingSegmentView = paintingSegmentView;
    this.selectedCardView = selectedCardView;
    this.selectedItemInfo = selectedItemInfo;
    this.selectedPointImageView = selectedPointImageView;
    this.selectedPointTextView = selectedPointTextView;
  }

  /**
   * The subclass stores the model, marks its bit dirty and requests a rebind, so the dependent
   * views refresh.
   */
  public abstract void setViewModel(@Nullable ColorPaintingMakeViewModel viewModel);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
