package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.hellotp.ui.SpotlightView;
import com.jaltatia.hellotp.ui.tab.impl.CustomizableTabLayout;
import com.jaltatia.iot.kasadevices.kasaswitch.preset.SysaRiaView;
import com.jaltatia.kasa_android.R;

/**
 * Views of a Kasa-style dimmer switch page: the light effect and device icon, the summary and counts of
 * controlled devices, the overheat tips (included), the tabs with the controls, countdown, presets and fan mode
 * layouts.
 */
public abstract class FragmentDimmerSwitchKasauiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final FrameLayout controlsLayout;

  @NonNull
  public final FrameLayout countdownLayout;

  @NonNull
  public final View deviceCountsView;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final TextView deviceSummaryText;

  @NonNull
  public final LinearLayout fanLayout;

  @NonNull
  public final ImageView ivSleepMode;

  @NonNull
  public final ImageView ivStandardMode;

  @NonNull
  public final SysaRiaView layoutPresetView;

  @NonNull
  public final SpotlightView lightView;

  @NonNull
  public final LayoutDeviceOverheatTipsKasaStyleBinding overheatTips;

  @NonNull
  public final LinearLayout presetContainer;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView sleepLabel;

  @NonNull
  public final TextView smartSwitchHint;

  @NonNull
  public final TextView standardLabel;

  @NonNull
  public final CustomizableTabLayout tabLayout;

  protected FragmentDimmerSwitchKasauiBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView avatar,
      FrameLayout controlsLayout,
      FrameLayout countdownLayout,
      View deviceCountsView,
      ImageView deviceIcon,
      TextView deviceSummaryText,
      LinearLayout fanLayout,
      ImageView ivSleepMode,
      ImageView ivStandardMode,
      SysaRiaView layoutPresetView,
      SpotlightView lightView,
      LayoutDeviceOverheatTipsKasaStyleBinding overheatTips,
      LinearLayout presetContainer,
      FrameLayout rootLayout,
      TextView sleepLabel,
      TextView smartSwitchHint,
      TextView standardLabel,
      CustomizableTabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.controlsLayout = controlsLayout;
    this.countdownLayout = countdownLayout;
    this.deviceCountsView = deviceCountsView;
    this.deviceIcon = deviceIcon;
    this.deviceSummaryText = deviceSummaryText;
    this.fanLayout = fanLayout;
    this.ivSleepMode = ivSleepMode;
    this.ivStandardMode = ivStandardMode;
    this.layoutPresetView = layoutPresetView;
    this.lightView = lightView;
    this.overheatTips = overheatTips;
    this.presetContainer = presetContainer;
    this.rootLayout = rootLayout;
    this.sleepLabel = sleepLabel;
    this.smartSwitchHint = smartSwitchHint;
    this.standardLabel = standardLabel;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static FragmentDimmerSwitchKasauiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDimmerSwitchKasauiBinding>inflateInternal(inflater, R.layout.fragment_dimmer_switch_kasaui, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDimmerSwitchKasauiBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentDimmerSwitchKasauiBinding>inflateInternal(inflater, R.layout.fragment_dimmer_switch_kasaui, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDimmerSwitchKasauiBinding bind(@NonNull View view) {
    return (FragmentDimmerSwitchKasauiBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_dimmer_switch_kasaui);
  }
}
