/*
 * Holds the seven views of a power strip child bulb screen, each final and assigned once by the
 * constructor; there are no variables, listeners, or inflate and bind methods here, so an
 * implementation subclass passes in the views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.BulbPresetsView;
import com.jaltatia.libbaseui.base.widget.colorbulb.light.LightBulbView;
import com.jaltatia.libbaseui.base.widget.colorbulb.SimpleTextSwitcher;

/**
 * Views of a power strip child bulb: the overheat tip card, presets, brightness switcher and the
 * bulb view.
 */
public abstract class FragmentPowerStripChildBulbBinding extends ViewDataBinding {
  @NonNull
  public final SimpleTextSwitcher brightnessView;

  @NonNull
  public final LightBulbView lightBulbView;

  @NonNull
  public final CardView overheatTipCard;

  @NonNull
  public final ImageView overheatTipIcon;

  @NonNull
  public final ImageView overheatWarningView;

  @NonNull
  public final BulbPresetsView presetsView;

  /**
   * Declared last rather than beside the other overheat tip views, and the constructor takes it
   * last to match.
   */
  @NonNull
  public final TextView overheatTipText;

  /**
   * Parameters follow the field order; overheatTipIcon and overheatWarningView are both
   * ImageViews, so swapping them would still compile but wire the wrong views.
   */
  protected FragmentPowerStripChildBulbBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleTextSwitcher brightnessView,
      LightBulbView lightBulbView, CardView overheatTipCard, ImageView overheatTipIcon,
      ImageView overheatWarningView, BulbPresetsView presetsView, TextView overheatTipText) {
    // _localFieldCount goes to ViewDataBinding unchanged; this class observes nothing itself.
    super(_bindingComponent, _root, _localFieldCount);
    this.brightnessView = brightnessView;
    this.lightBulbView = lightBulbView;
    this.overheatTipCard = overheatTipCard;
    this.overheatTipIcon = overheatTipIcon;
    this.overheatWarningView = overheatWarningView;
    this.presetsView = presetsView;
    this.overheatTipText = overheatTipText;
  }
}
