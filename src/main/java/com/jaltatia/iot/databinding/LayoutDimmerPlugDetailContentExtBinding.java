/*
 * Declares the views of the main control area of the dimmer plug: the brightness controller and
 * presets, a diffuse view, the power icon, two text labels, and two containers whose visibility
 * the subclass toggles. It also declares the view model and click listener that the subclass binds
 * into those views. Every view reference is final and assigned once from the constructor
 * arguments. The local-field count is forwarded to ViewDataBinding so the subclass can track its
 * observables.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devices.dimmerplug.viewmodel.DimmerPlugDetailViewModel;
import com.jaltatia.iot.devices.wifiswitch.widget.BrightnessControllerLayout;
import com.jaltatia.iot.widget.DiffuseViewV2;
import com.jaltatia.libbaseui.base.widget.BulbPresetsView;

public abstract class LayoutDimmerPlugDetailContentExtBinding extends ViewDataBinding {
  @NonNull
  public final BrightnessControllerLayout brightnessController;

  @NonNull
  public final BulbPresetsView brightnessPresetView;

  @NonNull
  public final DiffuseViewV2 diffuseView;

  @NonNull
  public final ImageView powerIcon;

  /**
   * The subclass shows this only while viewModel.brightnessSupported is true, and gives
   * offStateContainer the opposite visibility.
   */
  @NonNull
  public final LinearLayout controlsContainer;

  @NonNull
  public final ConstraintLayout offStateContainer;

  @NonNull
  public final LinearLayout clickableLayout;

  @NonNull
  public final LinearLayout switchBackground;

  /**
   * The subclass sets this to the on or off string according to viewModel.powerState, and sets
   * actionLabel to the matching tap prompt.
   */
  @NonNull
  public final TextView stateLabel;

  @NonNull
  public final TextView actionLabel;

  /**
   * Source of the brightnessSupported and powerState observables that the subclass registers for
   * change callbacks.
   */
  protected DimmerPlugDetailViewModel viewModel;

  protected View.OnClickListener clickHandler;

  protected LayoutDimmerPlugDetailContentExtBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BrightnessControllerLayout brightnessController,
      BulbPresetsView brightnessPresetView, DiffuseViewV2 diffuseView, ImageView powerIcon,
      LinearLayout controlsContainer, ConstraintLayout offStateContainer,
      LinearLayout clickableLayout, LinearLayout switchBackground, TextView stateLabel,
      TextView actionLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brightnessController = brightnessController;
    this.brightnessPresetView = brightnessPresetView;
    this.diffuseView = diffuseView;
    this.powerIcon = powerIcon;
    this.controlsContainer = controlsContainer;
    this.offStateContainer = offStateContainer;
    this.clickableLayout = clickableLayout;
    this.switchBackground = switchBackground;
    this.stateLabel = stateLabel;
    this.actionLabel = actionLabel;
  }
}
