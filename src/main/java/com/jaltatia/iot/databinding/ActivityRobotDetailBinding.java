package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.robot.detail.viewmodel.RobotDetailViewModel;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import com.jaltatia.libbaseui.base.widget.PointTextView;
import com.yinglan.scrolllayout.ScrollLayout;

import org.libpag.PAGView;

/**
 * Holds the views of the robot detail screen plus two bound variables, a view model and a click
 * listener; the concrete subclass supplies the setters and the binding logic.
 */
public abstract class ActivityRobotDetailBinding extends ViewDataBinding {

  /**
   * Bound view model, set through setViewModel; it may be null, so the binding code has to handle
   * a missing model.
   */
  protected RobotDetailViewModel mViewModel;

  public final Button actionButton;

  /**
   * Single listener shared by the clickable views; null is accepted and just detaches it.
   */
  protected View.OnClickListener mClickListener;

  public final FrameLayout frameContainer;

  public final ConstraintLayout layoutMain;

  public final ConstraintLayout layoutContent;

  public final CardView cardSection1;

  public final CardView cardSection2;

  public final CardView cardSection3;

  public final CardView cardSection4;

  public final CardView cardSection5;

  public final CardView cardSection6;

  public final CardView cardSection7;

  public final CardView cardSection8;

  public final CardView cardSection9;

  public final CardView cardSection10;

  public final Group groupSection1;

  public final Group groupSection2;

  public final AppCompatImageView iconStart;

  public final AppCompatImageView iconEnd;

  public final ImageView imageIcon1;

  public final ImageView imageIcon2;

  public final ImageView imageIcon3;

  public final ImageView imageIcon4;

  public final ImageView imageIcon5;

  public final ImageView imageIcon6;

  public final ImageView imageIcon7;

  public final ImageView imageIcon8;
  public final ImageView imageIcon9;
  public final ImageView imageIcon10;
  public final ImageView imageIcon11;
  public final ImageView imageIcon12;
  public final ImageView imageIcon13;
  public final ImageView imageIcon14;
  public final ImageView imageIcon15;
  public final ImageView imageIcon16;
  public final ImageView imageIcon17;
  public final ImageView imageIcon18;
  public final ImageView imageIcon19;
  public final ImageView imageIcon20;
  public final ImageView imageIcon21;
  public final ImageView imageIcon22;
  public final ImageView imageIcon23;
  public final ImageView imageIcon24;
  public final ImageView imageIcon25;

  public final ConstraintLayout layoutInfo;

  public final ConstraintLayout layoutBattery;

  public final ConstraintLayout layoutStatus;

  /**
   * Binding of an included layout, so its own views are reached through this object and not as
   * fields of this class.
   */
  public final LayoutRobotDetailExtendedPanelBinding includedPanel;

  public final ConstraintLayout layoutMap;

  public final ConstraintLayout layoutControl;

  public final ConstraintLayout layoutSchedule;

  public final ConstraintLayout layoutHeader;

  public final ConstraintLayout layoutFooter;

  public final ConstraintLayout layoutBottom;

  public final FrameLayout frameMap;

  /**
   * Included layout binding for the schedule alarm item; its views belong to that nested binding.
   */
  public final ItemRobotScheduleAlarmBinding includedScheduleAlarm;

  /**
   * One of two PAG animation views on the screen; pagAnimation2 is the second.
   */
  public final PAGView pagAnimation1;

  public final ConstraintLayout layoutLoading;

  public final CameraLoadingView loadingView;

  public final PAGView pagAnimation2;

  public final RecyclerView recyclerView;

  public final ScrollLayout scrollLayout;

  public final TextView textTitle;

  public final TextView textSubtitle;

  public final TextView textItem1;

  public final TextView textItem2;

  public final TextView textItem3;

  public final TextView textItem4;

  public final TextView textItem5;

  public final TextView textItem6;

  public final TextView textItem7;

  public final PointTextView pointText1;

  public final PointTextView pointText2;

  public final PointTextView pointText3;

  public final PointTextView pointText4;

  public final PointTextView pointText5;

  public final TextView textLabel1;

  public final TextView textLabel2;

  public final TextView textLabel3;

  public final TextView textLabel4;

  public final TextView textLabel5;

  public final TextView textLabel6;

  public final TextView textLabel7;

  public final TextView textLabel8;

  public final TextView textLabel9;

  public final TextView textLabel10;
  public final TextView textLabel11;
  public final TextView textLabel12;
  public final TextView textLabel13;
  public final TextView textLabel14;
  public final TextView textLabel15;

  public final View viewDivider1;

  public final View viewDivider2;

  public final com.jaltatia.iot.robot.widget.RobotBatteryView batteryView;

  public final View viewSpacer;

  /**
   * Every view reference is final and assigned exactly once here, so the subclass must pass each
   * one in this exact parameter order. Two neighbours of the same type, such as layoutMain and
   * frameContainer or the long runs of ImageView and TextView, can be swapped with no compile
   * error and would silently bind the wrong view.
   */
  protected ActivityRobotDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ConstraintLayout layoutMain, FrameLayout frameContainer,
      ConstraintLayout layoutContent, CardView cardSection1, CardView cardSection2,
      CardView cardSection3, CardView cardSection4, CardView cardSection5, CardView cardSection6,
      CardView cardSection7, CardView cardSection8, CardView cardSection9, CardView cardSection10,
      Group groupSection1, Group groupSection2,
      AppCompatImageView iconStart, AppCompatImageView iconEnd,
      ImageView imageIcon1, ImageView imageIcon2, ImageView imageIcon3, ImageView imageIcon4,
      ImageView imageIcon5, ImageView imageIcon6, ImageView imageIcon7, ImageView imageIcon8,
      ImageView imageIcon9, ImageView imageIcon10, ImageView imageIcon11, ImageView imageIcon12,
      ImageView imageIcon13, ImageView imageIcon14, ImageView imageIcon15, ImageView imageIcon16, ImageView imageIcon17,
      ImageView imageIcon18, ImageView imageIcon19, ImageView imageIcon20, ImageView imageIcon21,
      ImageView imageIcon22, ImageView imageIcon23, ImageView imageIcon24, ImageView imageIcon25,
      ConstraintLayout layoutInfo, ConstraintLayout layoutBattery,
      ConstraintLayout layoutStatus, LayoutRobotDetailExtendedPanelBinding includedPanel,
      ConstraintLayout layoutMap,
      ConstraintLayout layoutControl, ConstraintLayout layoutSchedule,
      ConstraintLayout layoutHeader,
      ConstraintLayout layoutFooter, ConstraintLayout layoutBottom, FrameLayout frameMap,
      ItemRobotScheduleAlarmBinding includedScheduleAlarm,
      PAGView pagAnimation1, ConstraintLayout layoutLoading, CameraLoadingView loadingView,
      PAGView pagAnimation2, RecyclerView recyclerView,
      ScrollLayout scrollLayout, TextView textTitle, TextView textSubtitle, TextView textItem1,
      TextView textItem2,
      TextView textItem3, TextView textItem4, TextView textItem5,
      TextView textItem6, TextView textItem7, PointTextView pointText1,
      PointTextView pointText2, PointTextView pointText3, PointTextView pointText4, PointTextView pointText5,
      TextView textLabel1, TextView textLabel2,
      TextView textLabel3, TextView textLabel4, TextView textLabel5, TextView textLabel6,
      TextView textLabel7, TextView textLabel8, TextView textLabel9, TextView textLabel10,
      TextView textLabel11, TextView textLabel12, TextView textLabel13, TextView textLabel14,
      TextView textLabel15, View viewDivider1, View viewDivider2,
      com.jaltatia.iot.robot.widget.RobotBatteryView batteryView, View viewSpacer) {
    // The superclass gets the root view and the number of observable fields it tracks, and must be
    // called before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    // The parameter order here (layoutMain before frameContainer) differs from the field
    // declaration order above, so match by name, not by position.
    this.layoutMain = layoutMain;
    this.frameContainer = frameContainer;
    this.layoutContent = layoutContent;
    this.cardSection1 = cardSection1;
    this.cardSection2 = cardSection2;
    this.cardSection3 = cardSection3;
    this.cardSection4 = cardSection4;
    this.cardSection5 = cardSection5;
    this.cardSection6 = cardSection6;
    this.cardSection7 = cardSection7;
    this.cardSection8 = cardSection8;
    this.cardSection9 = cardSection9;
    this.cardSection10 = cardSection10;
    this.groupSection1 = groupSection1;
    this.groupSection2 = groupSection2;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.imageIcon1 = imageIcon1;
    this.imageIcon2 = imageIcon2;
    this.imageIcon3 = imageIcon3;
    this.imageIcon4 = imageIcon4;
    this.imageIcon5 = imageIcon5;
    this.imageIcon6 = imageIcon6;
    this.imageIcon7 = imageIcon7;
    this.imageIcon8 = imageIcon8;
    this.imageIcon9 = imageIcon9;
    this.imageIcon10 = imageIcon10;
    this.imageIcon11 = imageIcon11;
    this.imageIcon12 = imageIcon12;
    this.imageIcon13 = imageIcon13;
    this.imageIcon14 = imageIcon14;
    this.imageIcon15 = imageIcon15;
    this.imageIcon16 = imageIcon16;
    this.imageIcon17 = imageIcon17;
    this.imageIcon18 = imageIcon18;
    this.imageIcon19 = imageIcon19;
    this.imageIcon20 = imageIcon20;
    this.imageIcon21 = imageIcon21;
    this.imageIcon22 = imageIcon22;
    this.imageIcon23 = imageIcon23;
    this.imageIcon24 = imageIcon24;
    this.imageIcon25 = imageIcon25;
    this.layoutInfo = layoutInfo;
    this.layoutBattery = layoutBattery;
    this.layoutStatus = layoutStatus;
    this.includedPanel = includedPanel;
    this.layoutMap = layoutMap;
    this.layoutControl = layoutControl;
    this.layoutSchedule = layoutSchedule;
    this.layoutHeader = layoutHeader;
    this.layoutFooter = layoutFooter;
    this.layoutBottom = layoutBottom;
    this.frameMap = frameMap;
    this.includedScheduleAlarm = includedScheduleAlarm;
    this.pagAnimation1 = pagAnimation1;
    this.layoutLoading = layoutLoading;
    this.loadingView = loadingView;
    this.pagAnimation2 = pagAnimation2;
    this.recyclerView = recyclerView;
    this.scrollLayout = scrollLayout;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textItem1 = textItem1;
    this.textItem2 = textItem2;
    this.textItem3 = textItem3;
    this.textItem4 = textItem4;
    this.textItem5 = textItem5;
    this.textItem6 = textItem6;
    this.textItem7 = textItem7;
    this.pointText1 = pointText1;
    this.pointText2 = pointText2;
    this.pointText3 = pointText3;
    this.pointText4 = pointText4;
    this.pointText5 = pointText5;
    this.textLabel1 = textLabel1;
    this.textLabel2 = textLabel2;
    this.textLabel3 = textLabel3;
    this.textLabel4 = textLabel4;
    this.textLabel5 = textLabel5;
    this.textLabel6 = textLabel6;
    this.textLabel7 = textLabel7;
    this.textLabel8 = textLabel8;
    this.textLabel9 = textLabel9;
    this.textLabel10 = textLabel10;
    this.textLabel11 = textLabel11;
    this.textLabel12 = textLabel12;
    this.textLabel13 = textLabel13;
    this.textLabel14 = textLabel14;
    this.textLabel15 = textLabel15;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.batteryView = batteryView;
    this.viewSpacer = viewSpacer;
  }

  /**
   * Takes a nullable model; implementations are expected to mark the binding dirty and schedule a
   * rebind, not update views right away.
   */
  public abstract void setViewModel(@Nullable RobotDetailViewModel viewModel);

  /**
   * Passing null removes the click handler from the bound views on the next rebind.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
