/*
 * Holds a direct reference to each view of a robot clean-setting screen, sorted into three option
 * rows: clean times with three choices, sweep level with five and mop level with four. Each row
 * has a container ConstraintLayout, one LinearLayout per option holding an icon and a label, a
 * SmoothSeekbar, one spot View per option, a pair of min and max icons, a title and a tips text.
 * The mop row also has a ConstraintLayout Group and a cover View, and the clean-times row has a
 * cover View too. The class declares no binding variables or setters.
 * LayoutRobotCleanSettingBindingImpl finds the views in the inflated tree and passes them to the
 * protected constructor in its exact parameter order.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.widget.SmoothSeekbar;

/**
 * Rebinding, the dirty-flag cycle and root tagging come from ViewDataBinding and the Impl. This
 * type adds only final view fields, each assigned once in the constructor and never reassigned.
 */
public abstract class LayoutRobotCleanSettingBinding extends ViewDataBinding {
  /**
   * Setting visibility on a ConstraintLayout Group applies it to every view the Group references
   * in the layout, so those views can be shown or hidden in one call instead of one by one.
   */
  @NonNull
  public final Group groupRobotMopConfig;

  /**
   * The min and max icons come in pairs for each row. In the Impl the clean-times pair is max in
   * slot 17 and min in slot 16, the sweep pair is max 44 and min 43, and the mop pair is max 68
   * and min 67.
   */
  @NonNull
  public final AppCompatImageView ivCleanTimesMax;

  @NonNull
  public final AppCompatImageView ivCleanTimesMin;

  @NonNull
  public final AppCompatImageView ivMopLevelMax;

  @NonNull
  public final AppCompatImageView ivMopLevelMin;

  /**
   * This is a plain ImageView rather than an AppCompatImageView, so the constructor parameter and
   * the Impl's cast must keep that exact type.
   */
  @NonNull
  public final ImageView ivMopLevelTips;

  /**
   * The icon, label and layout fields share an index per option. In the Impl, clean-times option 1
   * uses slots 3, 4 and 5 for its layout, icon and label, option 2 uses 6, 7 and 8, and option 3
   * uses 9, 10 and 11.
   */
  @NonNull
  public final AppCompatImageView ivRobotCleanTimes1;

  @NonNull
  public final AppCompatImageView ivRobotCleanTimes2;

  @NonNull
  public final AppCompatImageView ivRobotCleanTimes3;

  /**
   * Mop options follow the same layout, icon and label triple: option 1 uses slots 50 to 52,
   * option 2 uses 53 to 55, option 3 uses 56 to 58 and option 4 uses 59 to 61.
   */
  @NonNull
  public final AppCompatImageView ivRobotMopLevel1;

  @NonNull
  public final AppCompatImageView ivRobotMopLevel2;

  @NonNull
  public final AppCompatImageView ivRobotMopLevel3;

  @NonNull
  public final AppCompatImageView ivRobotMopLevel4;

  /**
   * Sweep options use the same triples from slot 22: option 1 is 22 to 24 and option 5 is 34 to
   * 36. This gives five sweep options against four mop options and three clean-times options.
   */
  @NonNull
  public final AppCompatImageView ivRobotSweepLevel1;

  @NonNull
  public final AppCompatImageView ivRobotSweepLevel2;

  @NonNull
  public final AppCompatImageView ivRobotSweepLevel3;

  @NonNull
  public final AppCompatImageView ivRobotSweepLevel4;

  @NonNull
  public final AppCompatImageView ivRobotSweepLevel5;

  @NonNull
  public final AppCompatImageView ivSweepLevelMax;

  @NonNull
  public final AppCompatImageView ivSweepLevelMin;

  /**
   * The container for each row is a ConstraintLayout in slot 2 for clean times, slot 49 for mop
   * and slot 21 for sweep. The per-option LinearLayouts sit inside these containers.
   */
  @NonNull
  public final ConstraintLayout layoutRobotCleanTimes;

  @NonNull
  public final LinearLayout layoutRobotCleanTimes1;

  @NonNull
  public final LinearLayout layoutRobotCleanTimes2;

  @NonNull
  public final LinearLayout layoutRobotCleanTimes3;

  @NonNull
  public final ConstraintLayout layoutRobotMop;

  @NonNull
  public final LinearLayout layoutRobotMopLevel1;

  @NonNull
  public final LinearLayout layoutRobotMopLevel2;

  @NonNull
  public final LinearLayout layoutRobotMopLevel3;

  @NonNull
  public final LinearLayout layoutRobotMopLevel4;

  @NonNull
  public final ConstraintLayout layoutRobotSweep;

  @NonNull
  public final LinearLayout layoutRobotSweepLevel1;

  @NonNull
  public final LinearLayout layoutRobotSweepLevel2;

  @NonNull
  public final LinearLayout layoutRobotSweepLevel3;

  @NonNull
  public final LinearLayout layoutRobotSweepLevel4;

  @NonNull
  public final LinearLayout layoutRobotSweepLevel5;

  /**
   * The three seekbars are declared in the order clean times, mop, sweep, but their slots are 12,
   * 62 and 37. All three share one type, so swapping two of them in the Impl still casts without
   * error and silently binds the wrong bar.
   */
  @NonNull
  public final SmoothSeekbar seekbarRobotCleanTimes;

  @NonNull
  public final SmoothSeekbar seekbarRobotMopLevel;

  @NonNull
  public final SmoothSeekbar seekbarRobotSweepLevel;

  /**
   * The three title texts sit in slot 47 for mop, slot 20 for sweep and slot 1 for clean times.
   * Slot 1 is the first view the Impl maps after the root.
   */
  @NonNull
  public final TextView tvRobotCleanSettingMopLevelTitle;

  @NonNull
  public final TextView tvRobotCleanSettingSweepLevelTitle;

  @NonNull
  public final TextView tvRobotCleanSettingTimesTitle;

  @NonNull
  public final AppCompatTextView tvRobotCleanTimes1;

  @NonNull
  public final AppCompatTextView tvRobotCleanTimes2;

  @NonNull
  public final AppCompatTextView tvRobotCleanTimes3;

  /**
   * Each row has one tips TextView: slot 19 for clean times, slot 70 for mop and slot 45 for
   * sweep.
   */
  @NonNull
  public final TextView tvRobotCleanTimesSettingTips;

  @NonNull
  public final AppCompatTextView tvRobotMopLevel1;

  @NonNull
  public final AppCompatTextView tvRobotMopLevel2;

  @NonNull
  public final AppCompatTextView tvRobotMopLevel3;

  @NonNull
  public final AppCompatTextView tvRobotMopLevel4;

  @NonNull
  public final TextView tvRobotMopSettingTips;

  @NonNull
  public final AppCompatTextView tvRobotSweepLevel1;

  @NonNull
  public final AppCompatTextView tvRobotSweepLevel2;

  @NonNull
  public final AppCompatTextView tvRobotSweepLevel3;

  @NonNull
  public final AppCompatTextView tvRobotSweepLevel4;

  @NonNull
  public final AppCompatTextView tvRobotSweepLevel5;

  @NonNull
  public final TextView tvRobotSweepSettingTips;

  /**
   * Cover views exist only for the clean-times row (slot 18) and the mop row (slot 69). The sweep
   * row has none.
   */
  @NonNull
  public final View viewRobotCleanTimesCover;

  /**
   * There is one spot View per option, so the counts match the option counts: three clean-times
   * spots in slots 13 to 15, four mop spots in slots 63 to 66 and five sweep spots in slots 38 to
   * 42.
   */
  @NonNull
  public final View viewRobotCleanTimesSpot1;

  @NonNull
  public final View viewRobotCleanTimesSpot2;

  @NonNull
  public final View viewRobotCleanTimesSpot3;

  @NonNull
  public final View viewRobotMopCover;

  @NonNull
  public final View viewRobotMopLevelSpot1;

  @NonNull
  public final View viewRobotMopLevelSpot2;

  @NonNull
  public final View viewRobotMopLevelSpot3;

  @NonNull
  public final View viewRobotMopLevelSpot4;

  @NonNull
  public final View viewRobotSweepLevelSpot1;

  @NonNull
  public final View viewRobotSweepLevelSpot2;

  @NonNull
  public final View viewRobotSweepLevelSpot3;

  @NonNull
  public final View viewRobotSweepLevelSpot4;

  @NonNull
  public final View viewRobotSweepLevelSpot5;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve, and the Impl
   * passes 0. The view arguments must arrive in this exact order. Many of them share a type, so a
   * misplaced argument still compiles and runs but wires a field to the wrong view.
   */
  protected LayoutRobotCleanSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupRobotMopConfig, AppCompatImageView ivCleanTimesMax,
      AppCompatImageView ivCleanTimesMin, AppCompatImageView ivMopLevelMax,
      AppCompatImageView ivMopLevelMin, ImageView ivMopLevelTips,
      AppCompatImageView ivRobotCleanTimes1, AppCompatImageView ivRobotCleanTimes2,
      AppCompatImageView ivRobotCleanTimes3, AppCompatImageView ivRobotMopLevel1,
      AppCompatImageView ivRobotMopLevel2, AppCompatImageView ivRobotMopLevel3,
      AppCompatImageView ivRobotMopLevel4, AppCompatImageView ivRobotSweepLevel1,
      AppCompatImageView ivRobotSweepLevel2, AppCompatImageView ivRobotSweepLevel3,
      AppCompatImageView ivRobotSweepLevel4, AppCompatImageView ivRobotSweepLevel5,
      AppCompatImageView ivSweepLevelMax, AppCompatImageView ivSweepLevelMin,
      ConstraintLayout layoutRobotCleanTimes, LinearLayout layoutRobotCleanTimes1,
      LinearLayout layoutRobotCleanTimes2, LinearLayout layoutRobotCleanTimes3,
      ConstraintLayout layoutRobotMop, LinearLayout layoutRobotMopLevel1,
      LinearLayout layoutRobotMopLevel2, LinearLayout layoutRobotMopLevel3,
      LinearLayout layoutRobotMopLevel4, ConstraintLayout layoutRobotSweep,
      LinearLayout layoutRobotSweepLevel1, LinearLayout layoutRobotSweepLevel2,
      LinearLayout layoutRobotSweepLevel3, LinearLayout layoutRobotSweepLevel4,
      LinearLayout layoutRobotSweepLevel5, SmoothSeekbar seekbarRobotCleanTimes,
      SmoothSeekbar seekbarRobotMopLevel, SmoothSeekbar seekbarRobotSweepLevel,
      TextView tvRobotCleanSettingMopLevelTitle, TextView tvRobotCleanSettingSweepLevelTitle,
      TextView tvRobotCleanSettingTimesTitle, AppCompatTextView tvRobotCleanTimes1,
      AppCompatTextView tvRobotCleanTimes2, AppCompatTextView tvRobotCleanTimes3,
      TextView tvRobotCleanTimesSettingTips, AppCompatTextView tvRobotMopLevel1,
      AppCompatTextView tvRobotMopLevel2, AppCompatTextView tvRobotMopLevel3,
      AppCompatTextView tvRobotMopLevel4, TextView tvRobotMopSettingTips,
      AppCompatTextView tvRobotSweepLevel1, AppCompatTextView tvRobotSweepLevel2,
      AppCompatTextView tvRobotSweepLevel3, AppCompatTextView tvRobotSweepLevel4,
      AppCompatTextView tvRobotSweepLevel5, TextView tvRobotSweepSettingTips,
      View viewRobotCleanTimesCover, View viewRobotCleanTimesSpot1,
      View viewRobotCleanTimesSpot2, View viewRobotCleanTimesSpot3,
      View viewRobotMopCover, View viewRobotMopLevelSpot1, View viewRobotMopLevelSpot2,
      View viewRobotMopLevelSpot3, View viewRobotMopLevelSpot4,
      View viewRobotSweepLevelSpot1, View viewRobotSweepLevelSpot2,
      View viewRobotSweepLevelSpot3, View viewRobotSweepLevelSpot4,
      View viewRobotSweepLevelSpot5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupRobotMopConfig = groupRobotMopConfig;
    this.ivCleanTimesMax = ivCleanTimesMax;
    this.ivCleanTimesMin = ivCleanTimesMin;
    this.ivMopLevelMax = ivMopLevelMax;
    this.ivMopLevelMin = ivMopLevelMin;
    this.ivMopLevelTips = ivMopLevelTips;
    this.ivRobotCleanTimes1 = ivRobotCleanTimes1;
    this.ivRobotCleanTimes2 = ivRobotCleanTimes2;
    this.ivRobotCleanTimes3 = ivRobotCleanTimes3;
    this.ivRobotMopLevel1 = ivRobotMopLevel1;
    this.ivRobotMopLevel2 = ivRobotMopLevel2;
    this.ivRobotMopLevel3 = ivRobotMopLevel3;
    this.ivRobotMopLevel4 = ivRobotMopLevel4;
    this.ivRobotSweepLevel1 = ivRobotSweepLevel1;
    this.ivRobotSweepLevel2 = ivRobotSweepLevel2;
    this.ivRobotSweepLevel3 = ivRobotSweepLevel3;
    this.ivRobotSweepLevel4 = ivRobotSweepLevel4;
    this.ivRobotSweepLevel5 = ivRobotSweepLevel5;
    this.ivSweepLevelMax = ivSweepLevelMax;
    this.ivSweepLevelMin = ivSweepLevelMin;
    this.layoutRobotCleanTimes = layoutRobotCleanTimes;
    this.layoutRobotCleanTimes1 = layoutRobotCleanTimes1;
    this.layoutRobotCleanTimes2 = layoutRobotCleanTimes2;
    this.layoutRobotCleanTimes3 = layoutRobotCleanTimes3;
    this.layoutRobotMop = layoutRobotMop;
    this.layoutRobotMopLevel1 = layoutRobotMopLevel1;
    this.layoutRobotMopLevel2 = layoutRobotMopLevel2;
    this.layoutRobotMopLevel3 = layoutRobotMopLevel3;
    this.layoutRobotMopLevel4 = layoutRobotMopLevel4;
    this.layoutRobotSweep = layoutRobotSweep;
    this.layoutRobotSweepLevel1 = layoutRobotSweepLevel1;
    this.layoutRobotSweepLevel2 = layoutRobotSweepLevel2;
    this.layoutRobotSweepLevel3 = layoutRobotSweepLevel3;
    this.layoutRobotSweepLevel4 = layoutRobotSweepLevel4;
    this.layoutRobotSweepLevel5 = layoutRobotSweepLevel5;
    this.seekbarRobotCleanTimes = seekbarRobotCleanTimes;
    this.seekbarRobotMopLevel = seekbarRobotMopLevel;
    this.seekbarRobotSweepLevel = seekbarRobotSweepLevel;
    this.tvRobotCleanSettingMopLevelTitle = tvRobotCleanSettingMopLevelTitle;
    this.tvRobotCleanSettingSweepLevelTitle = tvRobotCleanSettingSweepLevelTitle;
    this.tvRobotCleanSettingTimesTitle = tvRobotCleanSettingTimesTitle;
    this.tvRobotCleanTimes1 = tvRobotCleanTimes1;
    this.tvRobotCleanTimes2 = tvRobotCleanTimes2;
    this.tvRobotCleanTimes3 = tvRobotCleanTimes3;
    this.tvRobotCleanTimesSettingTips = tvRobotCleanTimesSettingTips;
    this.tvRobotMopLevel1 = tvRobotMopLevel1;
    this.tvRobotMopLevel2 = tvRobotMopLevel2;
    this.tvRobotMopLevel3 = tvRobotMopLevel3;
    this.tvRobotMopLevel4 = tvRobotMopLevel4;
    this.tvRobotMopSettingTips = tvRobotMopSettingTips;
    this.tvRobotSweepLevel1 = tvRobotSweepLevel1;
    this.tvRobotSweepLevel2 = tvRobotSweepLevel2;
    this.tvRobotSweepLevel3 = tvRobotSweepLevel3;
    this.tvRobotSweepLevel4 = tvRobotSweepLevel4;
    this.tvRobotSweepLevel5 = tvRobotSweepLevel5;
    this.tvRobotSweepSettingTips = tvRobotSweepSettingTips;
    this.viewRobotCleanTimesCover = viewRobotCleanTimesCover;
    this.viewRobotCleanTimesSpot1 = viewRobotCleanTimesSpot1;
    this.viewRobotCleanTimesSpot2 = viewRobotCleanTimesSpot2;
    this.viewRobotCleanTimesSpot3 = viewRobotCleanTimesSpot3;
    this.viewRobotMopCover = viewRobotMopCover;
    this.viewRobotMopLevelSpot1 = viewRobotMopLevelSpot1;
    this.viewRobotMopLevelSpot2 = viewRobotMopLevelSpot2;
    this.viewRobotMopLevelSpot3 = viewRobotMopLevelSpot3;
    this.viewRobotMopLevelSpot4 = viewRobotMopLevelSpot4;
    this.viewRobotSweepLevelSpot1 = viewRobotSweepLevelSpot1;
    this.viewRobotSweepLevelSpot2 = viewRobotSweepLevelSpot2;
    this.viewRobotSweepLevelSpot3 = viewRobotSweepLevelSpot3;
    this.viewRobotSweepLevelSpot4 = viewRobotSweepLevelSpot4;
    this.viewRobotSweepLevelSpot5 = viewRobotSweepLevelSpot5;
  }
}
