/*
 * Defines the typed view handles for a device detail screen, plus two bindable variables: a detail
 * view model and a click listener. A subclass reads them to update the views. The constructor
 * receives every view as already found in the inflated layout and stores each in a final field, so
 * the handles are fixed for the life of the binding. The base class gets the binding component,
 * the root view and the number of observed local fields. Code that shows the screen uses the
 * public fields directly and changes the two variables through the subclass's setters.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.NonSwipeableViewPager;
import com.jaltatia.hellotp.ui.SpotlightView;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.tab.SlidingSelectorTabLayout;
import com.jaltatia.iot.devicecommon.viewmodel.IoTDetailBaseViewModel;
import com.jaltatia.iot.widget.viewgroup.ToastTipBarView;

/**
 * Abstract so that the layout-specific subclass decides how the variables below turn into view
 * updates; the public fields are the only view access this type itself offers.
 */
public abstract class ActivityKasaTrvDetailNewBinding extends ViewDataBinding {
    public final TextViewPlus actionTv;
    public final ImageView bgStatusIv;
    public final CardView cardLocalOnly;
    public final ConstraintLayout clDeviceDetailRoot;
    public final ImageView closeIv;
    public final LinearLayout footerSectionView;
    public final FrameLayout footerView;
    public final TextViewPlus footerViewSecondaryTitle;
    public final TextViewPlus footerViewTitle;
    public final ImageView imgMoreLocal;
    public final ImageView ivLeft;
    public final ImageView ivRedPoint;
    public final ImageView ivSetting;
    public final LinearLayout llDeviceDetailTitle;
    public final LinearLayout buttonReportLl;
    public final LinearLayout llLocation;
    public final LinearLayout buttonScheduleLl;
    public final LinearLayout llToolbar;
    public final TextViewPlus lowBatteryActionTv;
    public final LinearLayout lowBatteryLl;
    public final TextViewPlus lowBatteryTv;
    /**
     * View model whose footer LiveData values feed the footer views; it is protected and has no
     * setter here, so it changes only through the subclass's setter, which also schedules a
     * rebind.
     */
    protected IoTDetailBaseViewModel mViewModel;
    /**
     * Single listener shared by every clickable view that the subclass wires; it is stored here
     * and applied to the views only during the subclass's next binding pass.
     */
    protected View.OnClickListener mClickListener;
    public final LinearLayout redWarningTipsLl;
    public final ImageView scheduleIv;
    public final LinearLayout sleepModeTipsLl;
    public final SlidingSelectorTabLayout tabLayout;
    public final TextViewPlus tvEdit;
    public final ImageView tempCorrectionTipsClose;
    public final ImageView tempCorrectionTipsIcon;
    public final ConstraintLayout tempCorrectionTipsLl;
    public final TextViewPlus tempCorrectionTipsTv;
    public final LinearLayout tipsContainerLl;
    public final TextViewPlus tipsTv;
    public final ToastTipBarView toastTipBar;
    public final TextViewPlus turnOffTv;
    public final NonSwipeableViewPager viewPager;
    public final SpotlightView viewSpotlight;
    public final TextViewPlus waringTipsTv;
    public final LinearLayout windowOpenDetectTipsLl;

    /**
     * The argument order is not the field declaration order (ivLeft comes second, for example), so
     * the subclass's casts must follow this parameter list exactly or views land in the wrong
     * fields.
     */
    protected ActivityKasaTrvDetailNewBinding(Object bindingComponent, View root, int localFieldCount, TextViewPlus actionTv, ImageView ivLeft, ImageView bgStatusIv, LinearLayout buttonReportLl, LinearLayout buttonScheduleLl, CardView cardLocalOnly, ImageView closeIv, ConstraintLayout clDeviceDetailRoot, FrameLayout footerView, LinearLayout footerSectionView, ImageView imgMoreLocal, ImageView ivRedPoint, ImageView ivSetting, LinearLayout llDeviceDetailTitle, LinearLayout llLocation, LinearLayout llToolbar, TextViewPlus lowBatteryActionTv, LinearLayout lowBatteryLl, TextViewPlus lowBatteryTv, LinearLayout redWarningTipsLl, ImageView scheduleIv, LinearLayout sleepModeTipsLl, SlidingSelectorTabLayout tabLayout, TextViewPlus tvEdit, ImageView tempCorrectionTipsClose, ImageView tempCorrectionTipsIcon, ConstraintLayout tempCorrectionTipsLl, TextViewPlus tempCorrectionTipsTv, LinearLayout tipsContainerLl, TextViewPlus tipsTv, ToastTipBarView toastTipBar, TextViewPlus turnOffTv, TextViewPlus footerViewTitle, TextViewPlus footerViewSecondaryTitle, NonSwipeableViewPager viewPager, SpotlightView viewSpotlight, TextViewPlus waringTipsTv, LinearLayout windowOpenDetectTipsLl) {
        // localFieldCount tells the base class how many observed values it must track ids for; the
        // subclass passes one per LiveData it registers.
        super(bindingComponent, root, localFieldCount);
        this.actionTv = actionTv;
        this.ivLeft = ivLeft;
        this.bgStatusIv = bgStatusIv;
        this.buttonReportLl = buttonReportLl;
        this.buttonScheduleLl = buttonScheduleLl;
        this.cardLocalOnly = cardLocalOnly;
        this.closeIv = closeIv;
        this.clDeviceDetailRoot = clDeviceDetailRoot;
        this.footerView = footerView;
        this.footerSectionView = footerSectionView;
        this.imgMoreLocal = imgMoreLocal;
        this.ivRedPoint = ivRedPoint;
        this.ivSetting = ivSetting;
        this.llDeviceDetailTitle = llDeviceDetailTitle;
        this.llLocation = llLocation;
        this.llToolbar = llToolbar;
        this.lowBatteryActionTv = lowBatteryActionTv;
        this.lowBatteryLl = lowBatteryLl;
        this.lowBatteryTv = lowBatteryTv;
        this.redWarningTipsLl = redWarningTipsLl;
        this.scheduleIv = scheduleIv;
        this.sleepModeTipsLl = sleepModeTipsLl;
        this.tabLayout = tabLayout;
        this.tvEdit = tvEdit;
        this.tempCorrectionTipsClose = tempCorrectionTipsClose;
        this.tempCorrectionTipsIcon = tempCorrectionTipsIcon;
        this.tempCorrectionTipsLl = tempCorrectionTipsLl;
        this.tempCorrectionTipsTv = tempCorrectionTipsTv;
        this.tipsContainerLl = tipsContainerLl;
        this.tipsTv = tipsTv;
        this.toastTipBar = toastTipBar;
        this.turnOffTv = turnOffTv;
        this.footerViewTitle = footerViewTitle;
        this.footerViewSecondaryTitle = footerViewSecondaryTitle;
        this.viewPager = viewPager;
        this.viewSpotlight = viewSpotlight;
        this.waringTipsTv = waringTipsTv;
        this.windowOpenDetectTipsLl = windowOpenDetectTipsLl;
    }
}
