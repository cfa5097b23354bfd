/*
 * Holds typed references to the views of the device detail layout that the binding tracks, plus
 * the nested binding of the included overheat tips layout, so fragment code can reach views
 * without lookups. The static inflate methods inflate the layout and return the concrete binding,
 * whose private constructor passes views from a mapped array into this constructor in parameter
 * order. A view model and a click listener are held as binding variables. Subclasses must
 * implement their setters, and the subclass applies the listener to views during its binding pass.
 */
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.SpotlightView;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.svg.AppSVGImageView;
import com.jaltatia.hellotp.ui.tab.SlidingSelectorTabLayout;
import com.jaltatia.iot.devicecommon.viewmodel.IoTDetailBaseViewModel;
import com.jaltatia.iot.devices.switches.widget.GroupOnOffView;
import com.jaltatia.iot.kasadevices.kasaswitch.preset.SysaRiaView;
import com.jaltatia.iot.kasadevices.kasaswitch.view.DeviceStateIndicatorView;
import com.jaltatia.iot.widget.viewgroup.MultiFeaturesGridView;
import com.jaltatia.kasa_android.R;

public abstract class FragmentBaseIotDeviceDetailKasauiBinding extends ViewDataBinding {

  /**
   * Nested binding for the included overheat tips layout rather than a View; its root view comes
   * from getRoot(), and the subclass registers it as a contained binding so it rebinds together
   * with this one.
   */
  @NonNull
  public final LayoutDeviceOverheatTipsKasaStyleBinding layoutDeviceOverheatTips;

  /**
   * One of the three views that receive mClickListener in the subclass's binding pass, together
   * with flClickArea and ivBack; it also gets a button accessibility label on a full pass.
   */
  @NonNull
  public final CardView cardLocalOnly;

  @NonNull
  public final CardView cardUserDevice;

  @NonNull
  public final ConstraintLayout clSmartRelay;

  @NonNull
  public final FrameLayout flContentExt;

  @NonNull
  public final FrameLayout flClickArea;

  /**
   * Parent of the included overheat tips layout: the subclass's include table places that layout
   * inside the view at slot 3, which is this field.
   */
  @NonNull
  public final FrameLayout flFooter;

  @NonNull
  public final GroupOnOffView groupOnOffView;

  @NonNull
  public final ImageView imgMoreLocal;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppSVGImageView ivBackground;

  @NonNull
  public final ImageView ivRedPoint;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final SysaRiaView layoutPresetView;

  @NonNull
  public final LinearLayout llDeviceDetailTitle;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final MultiFeaturesGridView multiFeaturesGrid;

  @NonNull
  public final SlidingSelectorTabLayout tabLayout;

  @NonNull
  public final TextViewPlus tvGroupOnOff;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  /**
   * Receives a button accessibility label on a full binding pass but no click listener from the
   * binding.
   */
  @NonNull
  public final TextViewPlus tvSmartLightingMode;

  @NonNull
  public final SpotlightView viewSpotlight;

  @NonNull
  public final LinearLayout switchStateLayout;

  @NonNull
  public final LinearLayout smartSwitchStateLayout;

  @NonNull
  public final TextView statusDetailView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView deviceSummaryText;

  @NonNull
  public final DeviceStateIndicatorView deviceStateIndicator;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final TextView smartSwitchHint;

  @NonNull
  public final FrameLayout countdownLayout;

  /**
   * Stored by setViewModel, which the subclass also reaches through setVariable with id 35; the
   * subclass's binding pass reads no value from it.
   */
  protected IoTDetailBaseViewModel mViewModel;

  /**
   * Applied to cardLocalOnly, flClickArea and ivBack on the subclass's next binding pass after it
   * changes; a null value clears their listeners.
   */
  protected View.OnClickListener mClickListener;

  /**
   * Only assigns the fields; _localFieldCount is the number of observed fields the base class
   * tracks, which the subclass passes as 1 for the included binding. Arguments must arrive in this
   * exact order, since the subclass casts each array slot by position.
   */
  protected FragmentBaseIotDeviceDetailKasauiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutDeviceOverheatTipsKasaStyleBinding layoutDeviceOverheatTips,
      CardView cardLocalOnly, CardView cardUserDevice, ConstraintLayout clSmartRelay,
      FrameLayout flContentExt, FrameLayout flClickArea, FrameLayout flFooter,
      GroupOnOffView groupOnOffView, ImageView imgMoreLocal, ImageView ivBack,
      AppSVGImageView ivBackground, ImageView ivRedPoint, ImageView ivSetting,
      SysaRiaView layoutPresetView, LinearLayout llDeviceDetailTitle, LinearLayout llToolbar,
      MultiFeaturesGridView multiFeaturesGrid, SlidingSelectorTabLayout tabLayout,
      TextViewPlus tvGroupOnOff, TextView tvLocation, TextView tvName, TextViewPlus tvSmartLightingMode,
      SpotlightView viewSpotlight, LinearLayout switchStateLayout, LinearLayout smartSwitchStateLayout, TextView statusDetailView, TextView statusView, TextView deviceSummaryText, DeviceStateIndicatorView deviceStateIndicator, LinearLayout controlsLayout, TextView smartSwitchHint, FrameLayout countdownLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutDeviceOverheatTips = layoutDeviceOverheatTips;
    this.cardLocalOnly = cardLocalOnly;
    this.cardUserDevice = cardUserDevice;
    this.clSmartRelay = clSmartRelay;
    this.flContentExt = flContentExt;
    this.flClickArea = flClickArea;
    this.flFooter = flFooter;
    this.groupOnOffView = groupOnOffView;
    this.imgMoreLocal = imgMoreLocal;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivRedPoint = ivRedPoint;
    this.ivSetting = ivSetting;
    this.layoutPresetView = layoutPresetView;
    this.llDeviceDetailTitle = llDeviceDetailTitle;
    this.llToolbar = llToolbar;
    this.multiFeaturesGrid = multiFeaturesGrid;
    this.tabLayout = tabLayout;
    this.tvGroupOnOff = tvGroupOnOff;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvSmartLightingMode = tvSmartLightingMode;
    this.viewSpotlight = viewSpotlight;
    this.switchStateLayout = switchStateLayout;
    this.smartSwitchStateLayout = smartSwitchStateLayout;
    this.statusDetailView = statusDetailView;
    this.statusView = statusView;
    this.deviceSummaryText = deviceSummaryText;
    this.deviceStateIndicator = deviceStateIndicator;
    this.controlsLayout = controlsLayout;
    this.smartSwitchHint = smartSwitchHint;
    this.countdownLayout = countdownLayout;
  }

  public abstract void setViewModel(@Nullable IoTDetailBaseViewModel viewModel);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Uses the default component set through DataBindingUtil, which is null when none was set.
   */
  @NonNull
  public static FragmentBaseIotDeviceDetailKasauiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_base_iot_device_detail_kasaui and returns its binding; with attachToRoot
   * true the inflated view is added to root, and with a null root no parent layout params apply.
   */
  @NonNull
  public static FragmentBaseIotDeviceDetailKasauiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseIotDeviceDetailKasauiBinding>inflateInternal(inflater, R.layout.fragment_base_iot_device_detail_kasaui, root, attachToRoot, component);
  }
}
