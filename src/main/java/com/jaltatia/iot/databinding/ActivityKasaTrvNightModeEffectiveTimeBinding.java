/*
 * Exposes the night mode effective time screen's views to the screen that shows it, along with two
 * bindable values: a TRVSettingsViewModel and a click listener. A caller gets an instance from
 * either inflate form or from bind on an existing root view, and all three load the same layout
 * resource through the default binding component. The setters are abstract, so storing a value and
 * updating the views from it happen in a layout-specific subclass. The getters here just return
 * whatever that subclass last stored.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel;
import com.jaltatia.kasa_android.R;

/**
 * Views of the night mode effective time screen: the toolbar (included), the sunrise/sunset and custom options
 * with their select marks, the custom time row (from, to, next day mark) and its arrow.
 */
public abstract class ActivityKasaTrvNightModeEffectiveTimeBinding extends ViewDataBinding {
  @NonNull
  public final TextViewPlus customFromTimeTv;

  @NonNull
  public final ImageView customSelectIv;

  @NonNull
  public final ConstraintLayout customTimeDurationCl;

  @NonNull
  public final TextViewPlus customToTimeTv;

  @NonNull
  public final TextViewPlus customTv;

  @NonNull
  public final LinearLayout llCustomSelect;

  @NonNull
  public final LinearLayout llSunriseSunsetSelect;

  @NonNull
  public final ImageView offsetSettingIv;

  @NonNull
  public final View overlayToTime;

  @NonNull
  public final TextViewPlus plusOneDayTv;

  @NonNull
  public final ImageView rightArrowIv;

  @NonNull
  public final ImageView sunriseSunsetSelectIv;

  @NonNull
  public final TextViewPlus sunriseSunsetTv;

  /**
   * This is the binding of the included toolbar layout, not a single view, so the toolbar's own
   * views are reached through its fields.
   */
  @NonNull
  public final LayoutToolbarTrvLeftArrowCenterTitleRightSaveBinding toolbar;

  @Bindable
  protected TRVSettingsViewModel mViewModel;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected ActivityKasaTrvNightModeEffectiveTimeBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextViewPlus customFromTimeTv,
      ImageView customSelectIv,
      ConstraintLayout customTimeDurationCl,
      TextViewPlus customToTimeTv,
      TextViewPlus customTv,
      LinearLayout llCustomSelect,
      LinearLayout llSunriseSunsetSelect,
      ImageView offsetSettingIv,
      View overlayToTime,
      TextViewPlus plusOneDayTv,
      ImageView rightArrowIv,
      ImageView sunriseSunsetSelectIv,
      TextViewPlus sunriseSunsetTv,
      LayoutToolbarTrvLeftArrowCenterTitleRightSaveBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customFromTimeTv = customFromTimeTv;
    this.customSelectIv = customSelectIv;
    this.customTimeDurationCl = customTimeDurationCl;
    this.customToTimeTv = customToTimeTv;
    this.customTv = customTv;
    this.llCustomSelect = llCustomSelect;
    this.llSunriseSunsetSelect = llSunriseSunsetSelect;
    this.offsetSettingIv = offsetSettingIv;
    this.overlayToTime = overlayToTime;
    this.plusOneDayTv = plusOneDayTv;
    this.rightArrowIv = rightArrowIv;
    this.sunriseSunsetSelectIv = sunriseSunsetSelectIv;
    this.sunriseSunsetTv = sunriseSunsetTv;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable TRVSettingsViewModel viewModel);

  /**
   * Null until a model has been stored, since nothing in this class assigns mViewModel.
   */
  @Nullable
  public TRVSettingsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Same rule as getViewModel: null until the subclass has stored a listener.
   */
  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Inflates the layout using root for context; with attachToRoot false, root only supplies layout
   * params and the caller must add the returned binding's root view itself.
   */
  @NonNull
  public static ActivityKasaTrvNightModeEffectiveTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityKasaTrvNightModeEffectiveTimeBinding>inflateInternal(inflater, R.layout.activity_kasa_trv_night_mode_effective_time, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the XML root's layout_ params have nothing to be resolved against, and the
   * view is not attached anywhere.
   */
  @NonNull
  public static ActivityKasaTrvNightModeEffectiveTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityKasaTrvNightModeEffectiveTimeBinding>inflateInternal(inflater, R.layout.activity_kasa_trv_night_mode_effective_time, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds the binding over a view already inflated from this layout; the cast assumes the view
   * came from this layout resource.
   */
  public static ActivityKasaTrvNightModeEffectiveTimeBinding bind(@NonNull View view) {
    return (ActivityKasaTrvNightModeEffectiveTimeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_kasa_trv_night_mode_effective_time);
  }
}
