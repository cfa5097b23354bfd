package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.robot.detail.viewmodel.RobotDetailViewModel;
import com.jaltatia.iot.robot.widget.RobotMapCleanConfigView;
import com.yinglan.scrolllayout.content.ContentScrollView;

/**
 * Holds the views of the robot detail extended panel, with the click listener and
 * RobotDetailViewModel used to bind them.
 */
public abstract class LayoutRobotDetailExtendedPanelBinding extends ViewDataBinding {
  /**
   * The barriers position neighbouring views against the widest or tallest of their referenced
   * views. They are kept as fields so code can reach them.
   */
  @NonNull
  public final Barrier barrierOne;

  @NonNull
  public final Barrier barrierTwo;

  @NonNull
  public final Barrier barrierThree;

  @NonNull
  public final View separatorView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView iconPrimary;

  @NonNull
  public final ImageView iconSecondary;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final LinearLayout mapLayout;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final ConstraintLayout summaryLayout;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RecyclerView taskRecycler;

  /**
   * Scroll container from the scrolllayout library. It is distinct from nestedScroll, and each
   * holds its own content.
   */
  @NonNull
  public final ContentScrollView contentScroll;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView areaText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView batteryText;

  @NonNull
  public final TextView cleanCountText;

  /**
   * Custom view for the robot map clean configuration, separate from the plain text and image
   * fields.
   */
  @NonNull
  public final RobotMapCleanConfigView mapCleanConfigView;

  @NonNull
  public final View bottomDivider;

  protected View.OnClickListener mClickListener;

  protected RobotDetailViewModel mViewModel;

  /**
   * Parameters follow the field declaration order. A subclass passes views positionally, so any
   * change here must be mirrored in that call.
   */
  protected LayoutRobotDetailExtendedPanelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrierOne, Barrier barrierTwo, Barrier barrierThree,
      View separatorView, LinearLayout headerLayout, ImageView arrowImage, ImageView iconPrimary,
      ImageView iconSecondary, FrameLayout frameTop, FrameLayout frameBottom,
      LinearLayout mapLayout, ConstraintLayout detailLayout, ConstraintLayout summaryLayout,
      LinearLayout controlsLayout, LinearLayout footerLayout, RecyclerView taskRecycler,
      ContentScrollView contentScroll, NestedScrollView nestedScroll, TextView titleText,
      TextView subtitleText, TextView statusText, ImageView actionIcon, TextView timeText,
      TextView areaText, TextView durationText, TextView batteryText, TextView cleanCountText,
      RobotMapCleanConfigView mapCleanConfigView, View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierOne = barrierOne;
    this.barrierTwo = barrierTwo;
    this.barrierThree = barrierThree;
    this.separatorView = separatorView;
    this.headerLayout = headerLayout;
    this.arrowImage = arrowImage;
    this.iconPrimary = iconPrimary;
    this.iconSecondary = iconSecondary;
    this.frameTop = frameTop;
    this.frameBottom = frameBottom;
    this.mapLayout = mapLayout;
    this.detailLayout = detailLayout;
    this.summaryLayout = summaryLayout;
    this.controlsLayout = controlsLayout;
    this.footerLayout = footerLayout;
    this.taskRecycler = taskRecycler;
    this.contentScroll = contentScroll;
    this.nestedScroll = nestedScroll;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
    this.actionIcon = actionIcon;
    this.timeText = timeText;
    this.areaText = areaText;
    this.durationText = durationText;
    this.batteryText = batteryText;
    this.cleanCountText = cleanCountText;
    this.mapCleanConfigView = mapCleanConfigView;
    this.bottomDivider = bottomDivider;
  }

  /**
   * Null clears the listener.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Null leaves the panel with no view model to read.
   */
  public abstract void setViewModel(@Nullable RobotDetailViewModel viewModel);
}
