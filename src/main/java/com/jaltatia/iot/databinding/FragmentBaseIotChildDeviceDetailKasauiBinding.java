/*
 * Declares the view handles and two variables, a view model and a click listener, for the child
 * device detail layout, plus the inflate entry points that create the concrete binding. Callers
 * inflate through the static methods, which call ViewDataBinding.inflateInternal with the
 * fragment_base_iot_child_device_detail_kasaui layout. When no component is given, the default
 * DataBindingComponent is used. The subclass constructor then fills every final view field. The
 * overheat tips area is held as a nested binding rather than a plain view, so the subclass rebinds
 * it together with this one. The setters are abstract, while getClickListener reads the stored
 * listener directly.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.SpotlightView;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.svg.AppSVGImageView;
import com.jaltatia.hellotp.ui.tab.SlidingSelectorTabLayout;
import com.jaltatia.iot.devicecommon.viewmodel.IoTDetailBaseViewModel;
import com.jaltatia.iot.kasadevices.kasaswitch.preset.SysaRiaView;
import com.jaltatia.iot.widget.viewgroup.MultiFeaturesGridView;
import com.jaltatia.kasa_android.R;

public abstract class FragmentBaseIotChildDeviceDetailKasauiBinding extends ViewDataBinding {
  /**
   * Set through setViewModel. The subclass stores it without scheduling a rebind, so assigning it
   * alone does not refresh any view.
   */
  @Bindable
  protected IoTDetailBaseViewModel mViewModel;

  /**
   * A nested binding for the included overheat tips layout. The subclass invalidates it, rebinds
   * it and sets its lifecycle owner together with this binding.
   */
  @NonNull
  public final LayoutDeviceOverheatTipsKasaStyleBinding overheatTips;

  @NonNull
  public final CardView cardLocalOnly;

  @NonNull
  public final CardView cardUserDevice;

  @NonNull
  public final FrameLayout flContentExt;

  @NonNull
  public final FrameLayout flSettingsArea;

  @NonNull
  public final FrameLayout flTopFunc;

  @NonNull
  public final FrameLayout flBackground;

  @NonNull
  public final ImageView imgMoreLocal;

  @NonNull
  public final LinearLayout itemSleepMode;

  @NonNull
  public final LinearLayout itemStandardMode;

  @NonNull
  public final ImageView ivMoreButton;

  @NonNull
  public final AppSVGImageView ivBackgroundSvg;

  @NonNull
  public final ImageView ivRedPoint;

  @NonNull
  public final ImageView ivSettingIcon;

  @NonNull
  public final ImageView ivSleepMode;

  @NonNull
  public final ImageView ivStandardMode;

  @NonNull
  public final SysaRiaView layoutPresetView;

  @NonNull
  public final ConstraintLayout layoutSleepMode;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final MultiFeaturesGridView multiFeaturesGrid;

  @NonNull
  public final TextView switchHint;

  @NonNull
  public final SlidingSelectorTabLayout tabLayout;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextViewPlus tvSleepMode;

  @NonNull
  public final TextViewPlus tvStandardMode;

  @NonNull
  public final SpotlightView viewSpotlight;

  /**
   * The single listener the subclass attaches to the local-only card, the settings area and the
   * more button; setting null removes it from all three.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Each view argument must be the instance taken from the inflated tree, and the final fields are
   * assigned only here. _localFieldCount tells the base class how many observables to track; the
   * subclass passes 1, for overheatTips.
   */
  protected FragmentBaseIotChildDeviceDetailKasauiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutDeviceOverheatTipsKasaStyleBinding overheatTips,
      CardView cardLocalOnly, CardView cardUserDevice, FrameLayout flContentExt,
      FrameLayout flSettingsArea, FrameLayout flTopFunc, FrameLayout flBackground,
      ImageView imgMoreLocal, LinearLayout itemSleepMode, LinearLayout itemStandardMode,
      ImageView ivMoreButton, AppSVGImageView ivBackgroundSvg, ImageView ivRedPoint,
      ImageView ivSettingIcon, ImageView ivSleepMode, ImageView ivStandardMode,
      SysaRiaView layoutPresetView, ConstraintLayout layoutSleepMode, LinearLayout llToolbar,
      MultiFeaturesGridView multiFeaturesGrid, TextView switchHint,
      SlidingSelectorTabLayout tabLayout, TextView tvLocation, TextView tvName,
      TextViewPlus tvSleepMode, TextViewPlus tvStandardMode, SpotlightView viewSpotlight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overheatTips = overheatTips;
    this.cardLocalOnly = cardLocalOnly;
    this.cardUserDevice = cardUserDevice;
    this.flContentExt = flContentExt;
    this.flSettingsArea = flSettingsArea;
    this.flTopFunc = flTopFunc;
    this.flBackground = flBackground;
    this.imgMoreLocal = imgMoreLocal;
    this.itemSleepMode = itemSleepMode;
    this.itemStandardMode = itemStandardMode;
    this.ivMoreButton = ivMoreButton;
    this.ivBackgroundSvg = ivBackgroundSvg;
    this.ivRedPoint = ivRedPoint;
    this.ivSettingIcon = ivSettingIcon;
    this.ivSleepMode = ivSleepMode;
    this.ivStandardMode = ivStandardMode;
    this.layoutPresetView = layoutPresetView;
    this.layoutSleepMode = layoutSleepMode;
    this.llToolbar = llToolbar;
    this.multiFeaturesGrid = multiFeaturesGrid;
    this.switchHint = switchHint;
    this.tabLayout = tabLayout;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvSleepMode = tvSleepMode;
    this.tvStandardMode = tvStandardMode;
    this.viewSpotlight = viewSpotlight;
  }

  /**
   * Implementations decide whether storing the model triggers a rebind; the shown subclass only
   * stores it.
   */
  public abstract void setViewModel(@Nullable IoTDetailBaseViewModel viewModel);

  /**
   * Implementations store the listener and schedule a rebind that reattaches it to the clickable
   * views.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Returns the last listener set, or null before any call.
   */
  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static FragmentBaseIotChildDeviceDetailKasauiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBaseIotChildDeviceDetailKasauiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, typed here as
    // this class.
    return ViewDataBinding.<FragmentBaseIotChildDeviceDetailKasauiBinding>inflateInternal(inflater, R.layout.fragment_base_iot_child_device_detail_kasaui, root, attachToRoot, component);
  }
}
