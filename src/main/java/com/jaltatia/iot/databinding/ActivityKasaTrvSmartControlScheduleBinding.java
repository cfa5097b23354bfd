/*
 * Declares every view of the smart control schedule screen as a final field, plus two bindable
 * values: the view model and a click handler. Their setters are abstract and left to the concrete
 * binding. The included day item is held as its own binding object, itemBinding, rather than as a
 * view. Fields are filled once by the constructor. The static inflate and bind methods create or
 * attach the binding for activity_kasa_trv_smart_control_schedule and return it as this type.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.iot.kasadevices.kasatrv.viewmodel.TRVSmartControlScheduleViewModel;
import com.jaltatia.iot.widget.WrapContentHeightViewPager;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Views of the smart control schedule screen: the toolbar (back, name, mode, settings with its update dot), the
 * switch row with its title and tips, the schedule day item (included), the clock pager with its indicator and
 * previous/next arrows, and the copy from another device entry.
 */
public abstract class ActivityKasaTrvSmartControlScheduleBinding extends ViewDataBinding {
  @NonNull
  public final WrapContentHeightViewPager clockViewPager;

  @NonNull
  public final FrameLayout copyFromOtherDevice;

  @NonNull
  public final FrameLayout flSetting;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFaq;

  @NonNull
  public final ImageView middleIcon;

  @NonNull
  public final ImageView ivRedPoint;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final ImageView nextIv;

  @NonNull
  public final ImageView previousIv;

  @NonNull
  public final RelativeLayout rlSwitch;

  /**
   * A nested binding for the included item layout; reach its inner views through it, not through
   * this class.
   */
  @NonNull
  public final LayoutItemTrvLeftTextRightTextArrowBinding itemBinding;

  @NonNull
  public final ConstraintLayout scheduleNavigation;

  @NonNull
  public final TPSwitchCompat switchButton;

  @NonNull
  public final TextViewPlus switchTipsTv;

  @NonNull
  public final TextViewPlus tvMusicRhythmMode;

  @NonNull
  public final TextViewPlus tvName;

  @NonNull
  public final TextViewPlus tvTitle;

  @NonNull
  public final ConstraintLayout viewPagerIndicatorCl;

  @NonNull
  public final View scheduleSpacer;

  @Bindable
  protected TRVSmartControlScheduleViewModel mViewModel;

  /**
   * Like mViewModel, it is stored only through setClickHandler and read back by getClickHandler.
   */
  @Bindable
  protected View.OnClickListener mClickHandler;

  /**
   * Parameters arrive in field order, so a concrete class must pass each view in that exact
   * position; swapping two ImageViews would compile but point the fields at the wrong views.
   */
  protected ActivityKasaTrvSmartControlScheduleBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      WrapContentHeightViewPager clockViewPager,
      FrameLayout copyFromOtherDevice,
      FrameLayout flSetting,
      CirclePageIndicator indicator,
      ImageView ivBack,
      ImageView ivFaq,
      ImageView middleIcon,
      ImageView ivRedPoint,
      ImageView ivSetting,
      LinearLayout llToolbar,
      ImageView nextIv,
      ImageView previousIv,
      RelativeLayout rlSwitch,
      LayoutItemTrvLeftTextRightTextArrowBinding itemBinding,
      ConstraintLayout scheduleNavigation,
      TPSwitchCompat switchButton,
      TextViewPlus switchTipsTv,
      TextViewPlus tvMusicRhythmMode,
      TextViewPlus tvName,
      TextViewPlus tvTitle,
      ConstraintLayout viewPagerIndicatorCl,
      View scheduleSpacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clockViewPager = clockViewPager;
    this.copyFromOtherDevice = copyFromOtherDevice;
    this.flSetting = flSetting;
    this.indicator = indicator;
    this.ivBack = ivBack;
    this.ivFaq = ivFaq;
    this.middleIcon = middleIcon;
    this.ivRedPoint = ivRedPoint;
    this.ivSetting = ivSetting;
    this.llToolbar = llToolbar;
    this.nextIv = nextIv;
    this.previousIv = previousIv;
    this.rlSwitch = rlSwitch;
    this.itemBinding = itemBinding;
    this.scheduleNavigation = scheduleNavigation;
    this.switchButton = switchButton;
    this.switchTipsTv = switchTipsTv;
    this.tvMusicRhythmMode = tvMusicRhythmMode;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.viewPagerIndicatorCl = viewPagerIndicatorCl;
    this.scheduleSpacer = scheduleSpacer;
  }

  /**
   * Abstract so the concrete binding decides how the new model reaches the views and when a rebind
   * is requested.
   */
  public abstract void setViewModel(@Nullable TRVSmartControlScheduleViewModel viewModel);

  @Nullable
  public TRVSmartControlScheduleViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same pattern as setViewModel; the concrete class must store the listener in mClickHandler, or
   * getClickHandler keeps returning null.
   */
  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

  @Nullable
  public View.OnClickListener getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static ActivityKasaTrvSmartControlScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the tree
    // itself.
    return ViewDataBinding.<ActivityKasaTrvSmartControlScheduleBinding>inflateInternal(inflater, R.layout.activity_kasa_trv_smart_control_schedule, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityKasaTrvSmartControlScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityKasaTrvSmartControlScheduleBinding>inflateInternal(inflater, R.layout.activity_kasa_trv_smart_control_schedule, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityKasaTrvSmartControlScheduleBinding bind(@NonNull View view) {
    // The cast assumes the binding for view belongs to this layout, so view must be that layout's
    // root.
    return (ActivityKasaTrvSmartControlScheduleBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_kasa_trv_smart_control_schedule);
  }
}
