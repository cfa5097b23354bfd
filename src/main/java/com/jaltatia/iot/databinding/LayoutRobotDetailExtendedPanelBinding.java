/*
 * Abstract binding for a robot detail extended panel. It holds final references to a header, a
 * clean-mode tab row, standard and advanced clean areas with two map FrameLayouts, a shortcut
 * RecyclerView, two scroll containers, status and statistic texts, a RobotMapCleanConfigView and
 * three ConstraintLayout Barriers. Two binding variables, a click listener and a
 * RobotDetailViewModel, are kept in protected fields and set through abstract setters, so a
 * concrete subclass decides how they reach the views. The protected constructor assigns every view
 * field once.
 */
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

public abstract class LayoutRobotDetailExtendedPanelBinding extends ViewDataBinding {
  /**
   * A Barrier positions itself at the farthest edge of the views it references and draws nothing.
   * Constraints that point at it move as those views grow or are hidden.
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
  public final LinearLayout layoutPanelHeader;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView iconPrimary;

  @NonNull
  public final ImageView iconSecondary;

  @NonNull
  public final FrameLayout layoutAdvancedCleanMap;

  @NonNull
  public final FrameLayout layoutCustomRuleMap;

  @NonNull
  public final LinearLayout mapLayout;

  @NonNull
  public final ConstraintLayout layoutAdvancedClean;

  @NonNull
  public final ConstraintLayout layoutStandardClean;

  @NonNull
  public final LinearLayout layoutCleanModeTab;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * A RecyclerView shows no items until an adapter and a layout manager are attached, and this
   * class attaches neither.
   */
  @NonNull
  public final RecyclerView rvCustomCleanShortcut;

  /**
   * Scroll container from the scrolllayout library. It is distinct from scrollExtendedPanel, and each
   * holds its own content.
   */
  @NonNull
  public final ContentScrollView contentScroll;

  @NonNull
  public final NestedScrollView scrollExtendedPanel;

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

  @NonNull
  public final RobotMapCleanConfigView viewCleanConfig;

  @NonNull
  public final View bottomDivider;

  protected View.OnClickListener mClickListener;

  protected RobotDetailViewModel mViewModel;

  /**
   * The parameters follow the field order. Many of them are TextView or ImageView, so swapped
   * arguments compile and run but bind the wrong view.
   */
  protected LayoutRobotDetailExtendedPanelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrierOne, Barrier barrierTwo, Barrier barrierThree,
      View separatorView, LinearLayout layoutPanelHeader, ImageView arrowImage, ImageView iconPrimary,
      ImageView iconSecondary, FrameLayout layoutAdvancedCleanMap, FrameLayout layoutCustomRuleMap,
      LinearLayout mapLayout, ConstraintLayout layoutAdvancedClean, ConstraintLayout layoutStandardClean,
      LinearLayout layoutCleanModeTab, LinearLayout footerLayout, RecyclerView rvCustomCleanShortcut,
      ContentScrollView contentScroll, NestedScrollView scrollExtendedPanel, TextView titleText,
      TextView subtitleText, TextView statusText, ImageView actionIcon, TextView timeText,
      TextView areaText, TextView durationText, TextView batteryText, TextView cleanCountText,
      RobotMapCleanConfigView viewCleanConfig, View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierOne = barrierOne;
    this.barrierTwo = barrierTwo;
    this.barrierThree = barrierThree;
    this.separatorView = separatorView;
    this.layoutPanelHeader = layoutPanelHeader;
    this.arrowImage = arrowImage;
    this.iconPrimary = iconPrimary;
    this.iconSecondary = iconSecondary;
    this.layoutAdvancedCleanMap = layoutAdvancedCleanMap;
    this.layoutCustomRuleMap = layoutCustomRuleMap;
    this.mapLayout = mapLayout;
    this.layoutAdvancedClean = layoutAdvancedClean;
    this.layoutStandardClean = layoutStandardClean;
    this.layoutCleanModeTab = layoutCleanModeTab;
    this.footerLayout = footerLayout;
    this.rvCustomCleanShortcut = rvCustomCleanShortcut;
    this.contentScroll = contentScroll;
    this.scrollExtendedPanel = scrollExtendedPanel;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
    this.actionIcon = actionIcon;
    this.timeText = timeText;
    this.areaText = areaText;
    this.durationText = durationText;
    this.batteryText = batteryText;
    this.cleanCountText = cleanCountText;
    this.viewCleanConfig = viewCleanConfig;
    this.bottomDivider = bottomDivider;
  }

  /**
   * The setter is abstract, so storing the listener, marking it dirty and requesting a rebind are
   * left to the concrete subclass.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setViewModel(@Nullable RobotDetailViewModel viewModel);
}
