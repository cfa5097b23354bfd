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

/**
 * Base binding for the KE110 detail screen. Each field holds a view from the layout. It also holds
 * a view model and a click listener that subclasses bind.
 */
public abstract class ActivityKasaKe110DetailBinding extends ViewDataBinding {
  public final ImageView ivBack;

  public final View viewDividerTop;

  public final View viewDividerBottom;

  public final ImageView ivIconMain;

  public final FrameLayout flContentTop;

  public final TextViewPlus tvHeaderTitle;

  public final CardView cardPrimary;

  public final CardView cardSecondary;

  public final CardView cardTertiary;

  public final CardView cardQuaternary;

  public final CardView cardQuinary;

  public final CardView cardSenary;

  public final CardView cardSeptenary;

  public final ConstraintLayout layoutControls;

  public final CountDownProgressBar countDownProgressBar;

  public final CardView cardOctonary;

  public final CardView cardNonary;

  public final LinearLayout layoutActions;

  public final View viewSpacer;

  public final FrameLayout flContentBottom;

  public final ConstraintLayout layoutSummary;

  public final View viewSeparator;

  public final TempHumidityLineChartView chartTempHumidity;

  public final ImageView ivStatusOne;

  public final ImageView ivStatusTwo;

  public final ImageView ivStatusThree;

  public final ImageView ivModeOne;

  public final ImageView ivModeTwo;

  public final ImageView ivModeThree;

  public final TextViewPlus tvValueOne;

  public final TextViewPlus tvValueTwo;

  public final ImageView ivActionOne;

  public final ImageView ivActionTwo;

  public final ImageView ivActionThree;

  public final ImageView ivActionFour;

  public final ImageView ivActionFive;

  public final ImageView ivActionSix;

  public final ImageView ivActionSeven;

  public final ImageView ivActionEight;

  public final ImageView ivActionNine;

  public final TextViewPlus tvLabelOne;

  public final TextViewPlus tvLabelTwo;

  public final TextViewPlus tvLabelThree;

  public final ImageView ivExtraOne;

  public final ImageView ivExtraTwo;

  /**
   * An included layout's own binding, not a plain view, so its views are reached through this
   * object.
   */
  public final LayoutFailedToLoadDataBinding layoutFailedToLoad;

  public final LinearLayout layoutRowOne;

  public final LinearLayout layoutRowTwo;

  public final LinearLayout layoutRowThree;

  public final LinearLayout layoutRowFour;

  public final LinearLayout layoutRowFive;

  public final ConstraintLayout layoutRowSix;

  public final LinearLayout layoutRowSeven;

  public final CardView cardFooterOne;

  public final TextViewPlus tvFooterOne;

  public final CardView cardFooterTwo;

  public final ConstraintLayout layoutFooter;

  public final TextViewPlus tvFooterTwo;

  public final ImageView ivFooter;

  public final View viewFooterOne;

  public final View viewFooterTwo;

  public final View viewFooterThree;

  public final PAGView pagAnimation;

  public final NestedScrollView scrollContent;

  public final TempHumidityLineChartView chartHumidity;

  public final CardView cardSchedule;

  public final TempCircleSlidePicker tempSlidePicker;

  public final TextViewPlus tvTempOne;

  public final TextViewPlus tvTempTwo;

  public final TextViewPlus tvTempThree;

  public final TextViewPlus tvTempFour;

  public final TextViewPlus tvTempFive;

  public final TextViewPlus tvTempSix;

  public final TextViewPlus tvTempSeven;

  public final TextViewPlus tvTempEight;

  public final TextViewPlus tvTempNine;

  public final TextViewPlus tvTempTen;

  public final TextViewPlus tvTempEleven;

  public final TextViewPlus tvTempTwelve;

  public final TextViewPlus tvTempThirteen;

  public final TextViewPlus tvTempFourteen;

  public final TextViewPlus tvTempFifteen;

  public final TextViewPlus tvTempSixteen;

  public final TextViewPlus tvTempSeventeen;

  public final TextViewPlus tvTempEighteen;

  public final TextViewPlus tvTempNineteen;

  public final TextViewPlus tvTempTwenty;

  public final TextViewPlus tvTempTwentyOne;

  public final TextViewPlus tvTempTwentyTwo;

  public final TextViewPlus tvHumidityOne;

  public final TextViewPlus tvHumidityTwo;

  public final TextViewPlus tvHumidityThree;

  public final TextViewPlus tvHumidityFour;

  public final TextViewPlus tvHumidityFive;

  public final TextViewPlus tvHumiditySix;

  public final TextViewPlus tvHumiditySeven;

  public final TextViewPlus tvHumidityEight;

  public final TextViewPlus tvHumidityNine;

  public final TextViewPlus tvHumidityTen;

  public final CardView cardHeater;

  public final ConstraintLayout layoutHeater;

  public final TextViewPlus tvHeaterStatus;

  public final ImageView ivHeaterIcon;

  public final View viewHeaterDivider;

  public final TextViewPlus tvHeaterLabel;

  public final View viewHeaterFooter;

  public final CardView cardHeaterFooter;

  /**
   * Set through the subclass's setter, so it is null until a view model is supplied.
   */
  protected KasaTrvKe110ViewModel mViewModel;

  /**
   * Null until set. Views bound to it get no click handling until it is assigned.
   */
  protected View.OnClickListener mClickListener;

  /**
   * The parameter order is a contract with the generated subclass, which passes the views in this
   * exact order. Many neighbours share a type, such as tvTempOne to tvTempTwentyTwo or the
   * CardViews, so a reorder would still compile but put views in the wrong fields.
   */
  protected ActivityKasaKe110DetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, View viewDividerTop, View viewDividerBottom, ImageView ivIconMain,
      FrameLayout flContentTop, TextViewPlus tvHeaderTitle, CardView cardPrimary,
      CardView cardSecondary, CardView cardTertiary, CardView cardQuaternary, CardView cardQuinary,
      CardView cardSenary, CardView cardSeptenary, ConstraintLayout layoutControls,
      CountDownProgressBar countDownProgressBar, CardView cardOctonary, CardView cardNonary,
      LinearLayout layoutActions, View viewSpacer, FrameLayout flContentBottom,
      ConstraintLayout layoutSummary, View viewSeparator, TempHumidityLineChartView chartTempHumidity,
      ImageView ivStatusOne, ImageView ivStatusTwo, ImageView ivStatusThree, ImageView ivModeOne,
      ImageView ivModeTwo, ImageView ivModeThree, TextViewPlus tvValueOne, TextViewPlus tvValueTwo,
      ImageView ivActionOne, ImageView ivActionTwo, ImageView ivActionThree, ImageView ivActionFour,
      ImageView ivActionFive, ImageView ivActionSix, ImageView ivActionSeven,
      ImageView ivActionEight, ImageView ivActionNine, TextViewPlus tvLabelOne, TextViewPlus tvLabelTwo,
      TextViewPlus tvLabelThree, ImageView ivExtraOne, ImageView ivExtraTwo,
      LayoutFailedToLoadDataBinding layoutFailedToLoad, LinearLayout layoutRowOne,
      LinearLayout layoutRowTwo, LinearLayout layoutRowThree, LinearLayout layoutRowFour,
      LinearLayout layoutRowFive, ConstraintLayout layoutRowSix, LinearLayout layoutRowSeven,
      CardView cardFooterOne, TextViewPlus tvFooterOne, CardView cardFooterTwo,
      ConstraintLayout layoutFooter, TextViewPlus tvFooterTwo, ImageView ivFooter,
      View viewFooterOne, View viewFooterTwo, View viewFooterThree, PAGView pagAnimation,
      NestedScrollView scrollContent, TempHumidityLineChartView chartHumidity,
      CardView cardSchedule, TempCircleSlidePicker tempSlidePicker, TextViewPlus tvTempOne,
      TextViewPlus tvTempTwo, TextViewPlus tvTempThree, TextViewPlus tvTempFour,
      TextViewPlus tvTempFive, TextViewPlus tvTempSix, TextViewPlus tvTempSeven,
      TextViewPlus tvTempEight, TextViewPlus tvTempNine, TextViewPlus tvTempTen,
      TextViewPlus tvTempEleven, TextViewPlus tvTempTwelve, TextViewPlus tvTempThirteen,
      TextViewPlus tvTempFourteen, TextViewPlus tvTempFifteen, TextViewPlus tvTempSixteen,
      TextViewPlus tvTempSeventeen, TextViewPlus tvTempEighteen, TextViewPlus tvTempNineteen,
      TextViewPlus tvTempTwenty, TextViewPlus tvTempTwentyOne, TextViewPlus tvTempTwentyTwo,
      TextViewPlus tvHumidityOne, TextViewPlus tvHumidityTwo, TextViewPlus tvHumidityThree,
      TextViewPlus tvHumidityFour, TextViewPlus tvHumidityFive, TextViewPlus tvHumiditySix,
      TextViewPlus tvHumiditySeven, TextViewPlus tvHumidityEight, TextViewPlus tvHumidityNine,
      TextViewPlus tvHumidityTen, CardView cardHeater, ConstraintLayout layoutHeater,
      TextViewPlus tvHeaterStatus, ImageView ivHeaterIcon, View viewHeaterDivider,
      TextViewPlus tvHeaterLabel, View viewHeaterFooter, CardView cardHeaterFooter) {
    // The superclass must be set up before the fields, which are final and set only once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.viewDividerTop = viewDividerTop;
    this.viewDividerBottom = viewDividerBottom;
    this.ivIconMain = ivIconMain;
    this.flContentTop = flContentTop;
    this.tvHeaderTitle = tvHeaderTitle;
    this.cardPrimary = cardPrimary;
    this.cardSecondary = cardSecondary;
    this.cardTertiary = cardTertiary;
    this.cardQuaternary = cardQuaternary;
    this.cardQuinary = cardQuinary;
    this.cardSenary = cardSenary;
    this.cardSeptenary = cardSeptenary;
    this.layoutControls = layoutControls;
    this.countDownProgressBar = countDownProgressBar;
    this.cardOctonary = cardOctonary;
    this.cardNonary = cardNonary;
    this.layoutActions = layoutActions;
    this.viewSpacer = viewSpacer;
    this.flContentBottom = flContentBottom;
    this.layoutSummary = layoutSummary;
    this.viewSeparator = viewSeparator;
    this.chartTempHumidity = chartTempHumidity;
    this.ivStatusOne = ivStatusOne;
    this.ivStatusTwo = ivStatusTwo;
    this.ivStatusThree = ivStatusThree;
    this.ivModeOne = ivModeOne;
    this.ivModeTwo = ivModeTwo;
    this.ivModeThree = ivModeThree;
    this.tvValueOne = tvValueOne;
    this.tvValueTwo = tvValueTwo;
    this.ivActionOne = ivActionOne;
    this.ivActionTwo = ivActionTwo;
    this.ivActionThree = ivActionThree;
    this.ivActionFour = ivActionFour;
    this.ivActionFive = ivActionFive;
    this.ivActionSix = ivActionSix;
    this.ivActionSeven = ivActionSeven;
    this.ivActionEight = ivActionEight;
    this.ivActionNine = ivActionNine;
    this.tvLabelOne = tvLabelOne;
    this.tvLabelTwo = tvLabelTwo;
    this.tvLabelThree = tvLabelThree;
    this.ivExtraOne = ivExtraOne;
    this.ivExtraTwo = ivExtraTwo;
    // Assigned like the views, but this is the included layout's binding and owns its own view
    // tree.
    this.layoutFailedToLoad = layoutFailedToLoad;
    this.layoutRowOne = layoutRowOne;
    this.layoutRowTwo = layoutRowTwo;
    this.layoutRowThree = layoutRowThree;
    this.layoutRowFour = layoutRowFour;
    this.layoutRowFive = layoutRowFive;
    this.layoutRowSix = layoutRowSix;
    this.layoutRowSeven = layoutRowSeven;
    this.cardFooterOne = cardFooterOne;
    this.tvFooterOne = tvFooterOne;
    this.cardFooterTwo = cardFooterTwo;
    this.layoutFooter = layoutFooter;
    this.tvFooterTwo = tvFooterTwo;
    this.ivFooter = ivFooter;
    this.viewFooterOne = viewFooterOne;
    this.viewFooterTwo = viewFooterTwo;
    this.viewFooterThree = viewFooterThree;
    // A PAGView from org.libpag held like any other view; this class never starts or stops its
    // animation.
    this.pagAnimation = pagAnimation;
    this.scrollContent = scrollContent;
    this.chartHumidity = chartHumidity;
    this.cardSchedule = cardSchedule;
    // The slide picker is only stored here; its range and listeners are set elsewhere.
    this.tempSlidePicker = tempSlidePicker;
    this.tvTempOne = tvTempOne;
    this.tvTempTwo = tvTempTwo;
    this.tvTempThree = tvTempThree;
    this.tvTempFour = tvTempFour;
    this.tvTempFive = tvTempFive;
    this.tvTempSix = tvTempSix;
    this.tvTempSeven = tvTempSeven;
    this.tvTempEight = tvTempEight;
    this.tvTempNine = tvTempNine;
    this.tvTempTen = tvTempTen;
    this.tvTempEleven = tvTempEleven;
    this.tvTempTwelve = tvTempTwelve;
    this.tvTempThirteen = tvTempThirteen;
    this.tvTempFourteen = tvTempFourteen;
    this.tvTempFifteen = tvTempFifteen;
    this.tvTempSixteen = tvTempSixteen;
    this.tvTempSeventeen = tvTempSeventeen;
    this.tvTempEighteen = tvTempEighteen;
    this.tvTempNineteen = tvTempNineteen;
    this.tvTempTwenty = tvTempTwenty;
    this.tvTempTwentyOne = tvTempTwentyOne;
    this.tvTempTwentyTwo = tvTempTwentyTwo;
    this.tvHumidityOne = tvHumidityOne;
    this.tvHumidityTwo = tvHumidityTwo;
    this.tvHumidityThree = tvHumidityThree;
    this.tvHumidityFour = tvHumidityFour;
    this.tvHumidityFive = tvHumidityFive;
    this.tvHumiditySix = tvHumiditySix;
    this.tvHumiditySeven = tvHumiditySeven;
    this.tvHumidityEight = tvHumidityEight;
    this.tvHumidityNine = tvHumidityNine;
    this.tvHumidityTen = tvHumidityTen;
    this.cardHeater = cardHeater;
    this.layoutHeater = layoutHeater;
    this.tvHeaterStatus = tvHeaterStatus;
    this.ivHeaterIcon = ivHeaterIcon;
    this.viewHeaterDivider = viewHeaterDivider;
    this.tvHeaterLabel = tvHeaterLabel;
    this.viewHeaterFooter = viewHeaterFooter;
    this.cardHeaterFooter = cardHeaterFooter;
  }
}
