/*
 * Exposes the views of a detail screen as public final fields, plus two protected variables: a
 * view model and a click listener. A subclass finds the views and passes them all to the protected
 * constructor. That constructor first builds the superclass and then stores each argument in its
 * same-named field. Nothing here observes data or reacts to changes, so the fields are plain
 * references fixed at construction. One member, layoutReportFailed, is a nested binding rather
 * than a view, so its own views are reached through it.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.iot.kasadevices.kasatrv.view.chart.TempHumidityLineChartView;
import com.jaltatia.iot.kasadevices.kasatrv.viewmodel.KasaTrvKe110ViewModel;
import com.jaltatia.iot.kasadevices.kasatrv.widget.CountDownProgressBar;
import com.jaltatia.iot.widget.trv.TempCircleSlidePicker;

import org.libpag.PAGView;

public abstract class ActivityKasaKe110DetailBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and never changed, so callers can read it
   * directly. It holds exactly what the subclass passed, with no null check.
   */
  public final ImageView backIv;

  /**
   * Typed as a plain View, so only base View calls are available without a cast. deviceImageMask,
   * dividerReport, holdOnDivider, the overlay fields, vDivider and viewDivider2 share this type.
   */
  public final View bgBoosting;

  public final View deviceImageMask;

  public final ImageView ivDevice;

  /**
   * A FrameLayout rather than a button type, so click handling is set on the container. The
   * PAGView pagPowerHeating is a separate field.
   */
  public final FrameLayout btnPowerHeating;

  public final TextViewPlus buttonHowToReplace;

  /**
   * cardBindDevice through cardTempHumidity are seven CardViews that sit next to each other in the
   * constructor.
   */
  public final CardView cardBindDevice;

  public final CardView cardBoost;

  public final CardView cardConnectedDeviceSummer;

  public final CardView cardLocalOnly;

  public final CardView cardSmartControl;

  public final CardView cardStopBoost;

  public final CardView cardTempHumidity;

  public final ConstraintLayout clSmartControlTipsHoldOn;

  /**
   * A CountDownProgressBar. This class only stores it and never starts or stops it.
   */
  public final CountDownProgressBar countdownCycle;

  public final CardView cvDevicePower;

  public final CardView cvDeviceStatus;

  /**
   * Typed as a LinearLayout, so its children take LinearLayout layout params.
   */
  public final LinearLayout devicesDetailPageRootCl;

  public final View dividerReport;

  public final FrameLayout flSetting;

  /**
   * flSummerModeTips is a ConstraintLayout while flSetting is a FrameLayout, so the two need
   * different layout params.
   */
  public final ConstraintLayout flSummerModeTips;

  public final View holdOnDivider;

  /**
   * humidityChart and tempChart share the TempHumidityLineChartView type. The constructor takes
   * humidityChart early and tempChart much later, so each chart arrives in its own parameter.
   */
  public final TempHumidityLineChartView humidityChart;

  public final ImageView ivSmartControlState;

  public final ImageView imgMoreLocal;

  public final ImageView ivBackground;

  public final ImageView ivEditHoldOnTime;

  public final ImageView ivHumidityIcon;

  public final ImageView ivTitleIcon;

  /**
   * btnOneButtonTips and ivOneButtonTipsContent are both TextViewPlus, so text calls, not image
   * calls, apply to each. The one-button icon is the ImageView ivOneButtonTipsIcon.
   */
  public final TextViewPlus btnOneButtonTips;

  public final TextViewPlus ivOneButtonTipsContent;

  public final ImageView ivOneButtonTipsIcon;

  public final ImageView ivPower;

  public final ImageView ivRedPoint;

  public final ImageView ivSetting;

  public final ImageView ivSummerModeIcon;

  public final ImageView ivSummerModeTipsArrow;

  public final ImageView ivTempAndHumidityIcon;

  public final ImageView ivTempHumidityAlertTipsClose;

  public final ImageView ivTempIcon;

  /**
   * btnTwoButtonTipsFirst, btnTwoButtonTipsSecond and ivTwoButtonTipsContent are three
   * TextViewPlus fields in a row. ivTwoButtonTipsIcon is the ImageView of that group.
   */
  public final TextViewPlus btnTwoButtonTipsFirst;

  public final TextViewPlus btnTwoButtonTipsSecond;

  public final TextViewPlus ivTwoButtonTipsContent;

  public final ImageView ivTwoButtonTipsIcon;

  public final ImageView ivWindowOpenTipsClose;

  /**
   * A nested binding rather than a view, so its own views are reached through this object and its
   * root through getRoot().
   */
  public final LayoutFailedToLoadDataBinding layoutReportFailed;

  public final LinearLayout layoutTempeAndHumidityReport;

  public final LinearLayout llDeviceDetailTitle;

  public final LinearLayout llLocation;

  public final LinearLayout llTempAndHumidity;

  public final LinearLayout llTempAndHumidityNormal;

  /**
   * A ConstraintLayout among LinearLayout fields. Its constructor parameter sits between
   * llTempAndHumidityNormal and llToolbar.
   */
  public final ConstraintLayout clTempAndHumiditySummer;

  public final LinearLayout llToolbar;

  public final CardView lowBatteryTips;

  /**
   * The summer one-button group uses a ConstraintLayout container, oneButtonTipsCardSummer, while
   * oneButtonTipsCard is a CardView.
   */
  public final TextViewPlus btnOneButtonTipsSummer;

  public final CardView oneButtonTipsCard;

  public final ConstraintLayout oneButtonTipsCardSummer;

  public final TextViewPlus oneButtonTipsContentSummer;

  public final ImageView oneButtonTipsIconSummer;

  public final View overlayHoldOnA11y;

  public final View overlayHumSummer;

  public final View overlayTempSummer;

  /**
   * A PAGView from the org.libpag library. It is stored like any other view, and this class does
   * not load or play content on it.
   */
  public final PAGView pagPowerHeating;

  /**
   * A NestedScrollView holds one direct child, and scroll position changes go through this field.
   */
  public final NestedScrollView scrollView;

  public final TempHumidityLineChartView tempChart;

  public final CardView tempHumidityAlertTips;

  /**
   * A TempCircleSlidePicker. This class attaches no listener to it, so value changes are handled
   * wherever a listener is set.
   */
  public final TempCircleSlidePicker tempPicker;

  public final TextViewPlus tvConnectedDeviceTitleSummer;

  public final TextViewPlus tvConnectedDeviceCount;

  public final TextViewPlus tvBindDeviceCount;

  public final TextViewPlus tvConnectedDevicesTitle;

  public final TextViewPlus tvDevicePowerTitle;

  public final TextViewPlus tvHeatingStr;

  public final TextViewPlus tvHideTargetTemp;

  public final TextViewPlus tvHoldOnTime;

  public final TextViewPlus tvHoldOnTitle;

  public final TextViewPlus tvHoldOnUntil;

  public final TextViewPlus tvHumidityStr;

  public final TextViewPlus tvHumidityTitle;

  public final TextViewPlus tvHumidityUnit;

  public final TextViewPlus tvHumidityValue;

  public final TextViewPlus tvLocation;

  public final TextViewPlus tvLowBatteryTipsContent;

  public final TextViewPlus tvDeviceName;

  public final TextViewPlus tvReport;

  public final TextViewPlus tvResumeSmartControl;

  public final TextViewPlus tvShowTargetTemp;

  public final TextViewPlus tvSmartControlTipsNormal;

  public final TextViewPlus tvSmartControlTitle;

  public final TextViewPlus tvSummerModeTips1;

  public final TextViewPlus tvSummerModeTips2;

  public final TextViewPlus tvTempAndHumidityLevel;

  public final TextViewPlus tvTempHumidityAlertTipsContent;

  public final TextViewPlus tvTempStr;

  public final TextViewPlus tvTempTitle;

  public final TextViewPlus tvTempUnit;

  public final TextViewPlus tvTempValue;

  public final TextViewPlus btnTwoButtonTipsSummerFirst;

  public final TextViewPlus btnTwoButtonTipsSummerSecond;

  /**
   * twoButtonTipsCard is a CardView while twoButtonTipsCardSummer is a ConstraintLayout, matching
   * the one-button pair.
   */
  public final CardView twoButtonTipsCard;

  public final ConstraintLayout twoButtonTipsCardSummer;

  public final TextViewPlus twoButtonTipsContentSummer;

  public final ImageView twoButtonTipsIconSummer;

  public final View vDivider;

  public final TextViewPlus viewAllReport;

  public final View viewDivider2;

  public final CardView windowOpenDetectTips;

  /**
   * Protected and not final, unlike the views. This constructor never assigns it, so it stays null
   * until something else sets it.
   */
  protected KasaTrvKe110ViewModel mViewModel;

  /**
   * Like the view model, it is left null by the constructor.
   */
  protected View.OnClickListener mClickListener;

  /**
   * The parameter order is a contract with the generated subclass, which passes the views in this
   * exact order. Many neighbours share a type, such as the TextViewPlus fields or the
   * CardViews, so a reorder would still compile but put views in the wrong fields.
   */
  public final LinearLayout llEditHoldOnTime;

  /**
   * Fields from here on take the last constructor parameters, after windowOpenDetectTips, in this
   * same order.
   */
  public final ConstraintLayout clTempRange;

  public final LinearLayout llCurrentTemp;

  public final LinearLayout llHumidity;

  /**
   * tvDeviceStatus, tvSmartControlState, tvTempRangeTitle and tvTempRange are the four consecutive
   * TextViewPlus parameters that end the list.
   */
  public final TextViewPlus tvDeviceStatus;

  public final TextViewPlus tvSmartControlState;

  public final TextViewPlus tvTempRangeTitle;

  public final TextViewPlus tvTempRange;

  /**
   * Only the binding component, root and local field count go to the superclass. Every later
   * argument is a view or nested binding stored as it is.
   */
  protected ActivityKasaKe110DetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, View bgBoosting, View deviceImageMask, ImageView ivDevice,
      FrameLayout btnPowerHeating, TextViewPlus buttonHowToReplace, CardView cardBindDevice,
      CardView cardBoost, CardView cardConnectedDeviceSummer, CardView cardLocalOnly, CardView cardSmartControl,
      CardView cardStopBoost, CardView cardTempHumidity, ConstraintLayout clSmartControlTipsHoldOn,
      CountDownProgressBar countdownCycle, CardView cvDevicePower, CardView cvDeviceStatus,
      LinearLayout devicesDetailPageRootCl, View dividerReport, FrameLayout flSetting,
      ConstraintLayout flSummerModeTips, View holdOnDivider, TempHumidityLineChartView humidityChart,
      ImageView ivSmartControlState, ImageView imgMoreLocal, ImageView ivBackground, ImageView ivEditHoldOnTime,
      ImageView ivHumidityIcon, ImageView ivTitleIcon, TextViewPlus btnOneButtonTips, TextViewPlus ivOneButtonTipsContent,
      ImageView ivOneButtonTipsIcon, ImageView ivPower, ImageView ivRedPoint, ImageView ivSetting,
      ImageView ivSummerModeIcon, ImageView ivSummerModeTipsArrow, ImageView ivTempAndHumidityIcon,
      ImageView ivTempHumidityAlertTipsClose, ImageView ivTempIcon, TextViewPlus btnTwoButtonTipsFirst, TextViewPlus btnTwoButtonTipsSecond,
      TextViewPlus ivTwoButtonTipsContent, ImageView ivTwoButtonTipsIcon, ImageView ivWindowOpenTipsClose,
      LayoutFailedToLoadDataBinding layoutReportFailed, LinearLayout layoutTempeAndHumidityReport,
      LinearLayout llDeviceDetailTitle, LinearLayout llLocation, LinearLayout llTempAndHumidity,
      LinearLayout llTempAndHumidityNormal, ConstraintLayout clTempAndHumiditySummer, LinearLayout llToolbar,
      CardView lowBatteryTips, TextViewPlus btnOneButtonTipsSummer, CardView oneButtonTipsCard,
      ConstraintLayout oneButtonTipsCardSummer, TextViewPlus oneButtonTipsContentSummer, ImageView oneButtonTipsIconSummer,
      View overlayHoldOnA11y, View overlayHumSummer, View overlayTempSummer, PAGView pagPowerHeating,
      NestedScrollView scrollView, TempHumidityLineChartView tempChart,
      CardView tempHumidityAlertTips, TempCircleSlidePicker tempPicker, TextViewPlus tvConnectedDeviceTitleSummer,
      TextViewPlus tvConnectedDeviceCount, TextViewPlus tvBindDeviceCount, TextViewPlus tvConnectedDevicesTitle,
      TextViewPlus tvDevicePowerTitle, TextViewPlus tvHeatingStr, TextViewPlus tvHideTargetTemp,
      TextViewPlus tvHoldOnTime, TextViewPlus tvHoldOnTitle, TextViewPlus tvHoldOnUntil,
      TextViewPlus tvHumidityStr, TextViewPlus tvHumidityTitle, TextViewPlus tvHumidityUnit,
      TextViewPlus tvHumidityValue, TextViewPlus tvLocation, TextViewPlus tvLowBatteryTipsContent,
      TextViewPlus tvDeviceName, TextViewPlus tvReport, TextViewPlus tvResumeSmartControl,
      TextViewPlus tvShowTargetTemp, TextViewPlus tvSmartControlTipsNormal, TextViewPlus tvSmartControlTitle,
      TextViewPlus tvSummerModeTips1, TextViewPlus tvSummerModeTips2, TextViewPlus tvTempAndHumidityLevel,
      TextViewPlus tvTempHumidityAlertTipsContent, TextViewPlus tvTempStr, TextViewPlus tvTempTitle,
      TextViewPlus tvTempUnit, TextViewPlus tvTempValue, TextViewPlus btnTwoButtonTipsSummerFirst,
      TextViewPlus btnTwoButtonTipsSummerSecond, CardView twoButtonTipsCard, ConstraintLayout twoButtonTipsCardSummer,
      TextViewPlus twoButtonTipsContentSummer, ImageView twoButtonTipsIconSummer, View vDivider,
      TextViewPlus viewAllReport, View viewDivider2, CardView windowOpenDetectTips,
      LinearLayout llEditHoldOnTime, ConstraintLayout clTempRange, LinearLayout llCurrentTemp, LinearLayout llHumidity, TextViewPlus tvDeviceStatus, TextViewPlus tvSmartControlState, TextViewPlus tvTempRangeTitle, TextViewPlus tvTempRange) {
    // Java requires the superclass to be built before any field here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies the reference unchanged. A null argument leaves a null field, and
    // because the fields are final it cannot be replaced later.
    this.backIv = backIv;
    this.bgBoosting = bgBoosting;
    this.deviceImageMask = deviceImageMask;
    this.ivDevice = ivDevice;
    this.btnPowerHeating = btnPowerHeating;
    this.buttonHowToReplace = buttonHowToReplace;
    this.cardBindDevice = cardBindDevice;
    this.cardBoost = cardBoost;
    this.cardConnectedDeviceSummer = cardConnectedDeviceSummer;
    this.cardLocalOnly = cardLocalOnly;
    this.cardSmartControl = cardSmartControl;
    this.cardStopBoost = cardStopBoost;
    this.cardTempHumidity = cardTempHumidity;
    this.clSmartControlTipsHoldOn = clSmartControlTipsHoldOn;
    this.countdownCycle = countdownCycle;
    this.cvDevicePower = cvDevicePower;
    this.cvDeviceStatus = cvDeviceStatus;
    this.devicesDetailPageRootCl = devicesDetailPageRootCl;
    this.dividerReport = dividerReport;
    this.flSetting = flSetting;
    this.flSummerModeTips = flSummerModeTips;
    this.holdOnDivider = holdOnDivider;
    this.humidityChart = humidityChart;
    this.ivSmartControlState = ivSmartControlState;
    this.imgMoreLocal = imgMoreLocal;
    this.ivBackground = ivBackground;
    this.ivEditHoldOnTime = ivEditHoldOnTime;
    this.ivHumidityIcon = ivHumidityIcon;
    this.ivTitleIcon = ivTitleIcon;
    this.btnOneButtonTips = btnOneButtonTips;
    this.ivOneButtonTipsContent = ivOneButtonTipsContent;
    this.ivOneButtonTipsIcon = ivOneButtonTipsIcon;
    this.ivPower = ivPower;
    this.ivRedPoint = ivRedPoint;
    this.ivSetting = ivSetting;
    this.ivSummerModeIcon = ivSummerModeIcon;
    this.ivSummerModeTipsArrow = ivSummerModeTipsArrow;
    this.ivTempAndHumidityIcon = ivTempAndHumidityIcon;
    this.ivTempHumidityAlertTipsClose = ivTempHumidityAlertTipsClose;
    this.ivTempIcon = ivTempIcon;
    this.btnTwoButtonTipsFirst = btnTwoButtonTipsFirst;
    this.btnTwoButtonTipsSecond = btnTwoButtonTipsSecond;
    this.ivTwoButtonTipsContent = ivTwoButtonTipsContent;
    this.ivTwoButtonTipsIcon = ivTwoButtonTipsIcon;
    this.ivWindowOpenTipsClose = ivWindowOpenTipsClose;
    // Stores the nested binding object itself, not its root view.
    this.layoutReportFailed = layoutReportFailed;
    this.layoutTempeAndHumidityReport = layoutTempeAndHumidityReport;
    this.llDeviceDetailTitle = llDeviceDetailTitle;
    this.llLocation = llLocation;
    this.llTempAndHumidity = llTempAndHumidity;
    this.llTempAndHumidityNormal = llTempAndHumidityNormal;
    this.clTempAndHumiditySummer = clTempAndHumiditySummer;
    this.llToolbar = llToolbar;
    this.lowBatteryTips = lowBatteryTips;
    this.btnOneButtonTipsSummer = btnOneButtonTipsSummer;
    this.oneButtonTipsCard = oneButtonTipsCard;
    this.oneButtonTipsCardSummer = oneButtonTipsCardSummer;
    this.oneButtonTipsContentSummer = oneButtonTipsContentSummer;
    this.oneButtonTipsIconSummer = oneButtonTipsIconSummer;
    this.overlayHoldOnA11y = overlayHoldOnA11y;
    this.overlayHumSummer = overlayHumSummer;
    this.overlayTempSummer = overlayTempSummer;
    this.pagPowerHeating = pagPowerHeating;
    this.scrollView = scrollView;
    this.tempChart = tempChart;
    this.tempHumidityAlertTips = tempHumidityAlertTips;
    this.tempPicker = tempPicker;
    this.tvConnectedDeviceTitleSummer = tvConnectedDeviceTitleSummer;
    this.tvConnectedDeviceCount = tvConnectedDeviceCount;
    this.tvBindDeviceCount = tvBindDeviceCount;
    this.tvConnectedDevicesTitle = tvConnectedDevicesTitle;
    this.tvDevicePowerTitle = tvDevicePowerTitle;
    this.tvHeatingStr = tvHeatingStr;
    this.tvHideTargetTemp = tvHideTargetTemp;
    this.tvHoldOnTime = tvHoldOnTime;
    this.tvHoldOnTitle = tvHoldOnTitle;
    this.tvHoldOnUntil = tvHoldOnUntil;
    this.tvHumidityStr = tvHumidityStr;
    this.tvHumidityTitle = tvHumidityTitle;
    this.tvHumidityUnit = tvHumidityUnit;
    this.tvHumidityValue = tvHumidityValue;
    this.tvLocation = tvLocation;
    this.tvLowBatteryTipsContent = tvLowBatteryTipsContent;
    this.tvDeviceName = tvDeviceName;
    this.tvReport = tvReport;
    this.tvResumeSmartControl = tvResumeSmartControl;
    this.tvShowTargetTemp = tvShowTargetTemp;
    this.tvSmartControlTipsNormal = tvSmartControlTipsNormal;
    this.tvSmartControlTitle = tvSmartControlTitle;
    this.tvSummerModeTips1 = tvSummerModeTips1;
    this.tvSummerModeTips2 = tvSummerModeTips2;
    this.tvTempAndHumidityLevel = tvTempAndHumidityLevel;
    this.tvTempHumidityAlertTipsContent = tvTempHumidityAlertTipsContent;
    this.tvTempStr = tvTempStr;
    this.tvTempTitle = tvTempTitle;
    this.tvTempUnit = tvTempUnit;
    this.tvTempValue = tvTempValue;
    this.btnTwoButtonTipsSummerFirst = btnTwoButtonTipsSummerFirst;
    this.btnTwoButtonTipsSummerSecond = btnTwoButtonTipsSummerSecond;
    this.twoButtonTipsCard = twoButtonTipsCard;
    this.twoButtonTipsCardSummer = twoButtonTipsCardSummer;
    this.twoButtonTipsContentSummer = twoButtonTipsContentSummer;
    this.twoButtonTipsIconSummer = twoButtonTipsIconSummer;
    this.vDivider = vDivider;
    this.viewAllReport = viewAllReport;
    this.viewDivider2 = viewDivider2;
    this.windowOpenDetectTips = windowOpenDetectTips;
    // The last eight assignments fill the fields declared after mClickListener.
    this.llEditHoldOnTime = llEditHoldOnTime;
    this.clTempRange = clTempRange;
    this.llCurrentTemp = llCurrentTemp;
    this.llHumidity = llHumidity;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvSmartControlState = tvSmartControlState;
    this.tvTempRangeTitle = tvTempRangeTitle;
    this.tvTempRange = tvTempRange;
  }
}
