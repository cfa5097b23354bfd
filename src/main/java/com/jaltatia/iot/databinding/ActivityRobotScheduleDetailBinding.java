/*
 * Declares the view references and bound values of a layout binding whose concrete subclass finds
 * every view and passes it to the constructor. The constructor only stores these references. Two
 * of them are separate bindings of the same included clean-config layout. The protected m* fields
 * keep the last value given to each abstract setter. The subclass reads them in executeBindings to
 * choose texts, one click listener and the visibility of rows. Every setter accepts null; the
 * subclass unboxes a null Boolean as false and a null cleanType as 0.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.widget.ItemSettingLayoutNew;
import com.jaltatia.iot.widget.ToolBar;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import com.jaltatia.libbaseui.base.widget.InnerTimePicker;
import com.jaltatia.libbaseui.base.widget.WeekdayPickerView;

public abstract class ActivityRobotScheduleDetailBinding extends ViewDataBinding {
  /**
   * One listener object that the subclass attaches to five row frames and to the root layout.
   */
  protected View.OnClickListener mOnClickListener;

  /**
   * When true, the subclass shows layoutCleanMode and hides layoutCleanPreferences; when false or
   * null, it does the reverse, so exactly one of the two is shown.
   */
  protected Boolean mSupportMapManagement;

  /**
   * Sets the visibility of ivMop and is passed unchanged, null included, to
   * layoutCleanConfig.setCleanEnabled.
   */
  protected Boolean mSupportMopMode;

  /**
   * Gates most rows. When it is true, tvRepeat shows in place of tvDescription and the
   * cleanType-driven rows are evaluated; when it is false or null, those rows are GONE.
   */
  protected Boolean mScheduleValid;

  /**
   * Text of tvDescription, which is the view shown while the schedule is not valid.
   */
  protected String mInvalidTip;

  /**
   * Compared with 0 and 2 in the subclass. Any non-zero value shows layoutSuction, only 2 shows
   * llModeOptions, and only 0 or null shows the layoutStandardCleaningConfig root.
   */
  protected Integer mCleanType;

  /**
   * Text of tvRepeat.
   */
  protected String mCleanDetail;

  /**
   * Text of tvSubTitle. It changes only the text; showMapName and scheduleValid decide whether the
   * view is visible.
   */
  protected String mMapName;

  /**
   * Shows tvSubTitle and viewDeviver only when scheduleValid is also true.
   */
  protected Boolean mShowMapName;

  /**
   * Text of tvTitle.
   */
  protected String mCleanTypeName;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ItemSettingLayoutNew itemAlarmMin;

  @NonNull
  public final AppCompatImageView ivCleanTimes;

  @NonNull
  public final AppCompatImageView ivCleaningPreferenceRightArrow;

  @NonNull
  public final AppCompatImageView ivCleaningPreferenceRightArrowE1;

  @NonNull
  public final AppCompatImageView ivRepeatRightArrow;

  @NonNull
  public final AppCompatImageView ivSuction;

  @NonNull
  public final AppCompatImageView ivMop;

  @NonNull
  public final FrameLayout layoutCleanNumber;

  /**
   * Included binding; the subclass registers it as a child and feeds it supportMopMode through
   * setCleanEnabled.
   */
  @NonNull
  public final LayoutRobotScheduleCleanConfigBinding layoutCleanConfig;

  @NonNull
  public final FrameLayout layoutSuction;

  @NonNull
  public final LinearLayout llModeOptions;

  @NonNull
  public final FrameLayout layoutCleanPreferences;

  @NonNull
  public final FrameLayout layoutCleanMode;

  @NonNull
  public final FrameLayout layoutPicker;

  @NonNull
  public final FrameLayout layoutRepeat;

  @NonNull
  public final ConstraintLayout layoutRepeatRight;

  @NonNull
  public final LinearLayout layoutScheduleTime;

  /**
   * Second include of the same layout type. The subclass toggles only its root view's visibility,
   * according to cleanType.
   */
  @NonNull
  public final LayoutRobotScheduleCleanConfigBinding layoutStandardCleaningConfig;

  @NonNull
  public final FrameLayout layoutStartTime;

  @NonNull
  public final ToolBar layoutToolbar;

  @NonNull
  public final CameraLoadingView liveLoadingView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvAlarmMinMsg;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvRepeat;

  @NonNull
  public final AppCompatTextView tvCleaningPreferenceLabel;

  @NonNull
  public final AppCompatTextView tvCleaningPreferenceLabelE1;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvRepeatDescription;

  @NonNull
  public final AppCompatTextView tvRepeatTitle;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvWeekdayDescription;

  @NonNull
  public final View viewDeviver;

  @NonNull
  public final InnerTimePicker viewTimePicker;

  @NonNull
  public final WeekdayPickerView weekdayPickerView;

  /**
   * Only stores the references the subclass resolved. _localFieldCount is the number of observable
   * slots the base class tracks, and the subclass passes 2, one for each included binding.
   */
  protected ActivityRobotScheduleDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomDivider, ItemSettingLayoutNew itemAlarmMin,
      AppCompatImageView ivCleanTimes, AppCompatImageView ivCleaningPreferenceRightArrow,
      AppCompatImageView ivCleaningPreferenceRightArrowE1, AppCompatImageView ivRepeatRightArrow,
      AppCompatImageView ivSuction, AppCompatImageView ivMop,
      FrameLayout layoutCleanNumber, LayoutRobotScheduleCleanConfigBinding layoutCleanConfig,
      FrameLayout layoutSuction, LinearLayout llModeOptions, FrameLayout layoutCleanPreferences,
      FrameLayout layoutCleanMode, FrameLayout layoutPicker,
      FrameLayout layoutRepeat, ConstraintLayout layoutRepeatRight,
      LinearLayout layoutScheduleTime, LayoutRobotScheduleCleanConfigBinding layoutStandardCleaningConfig,
      FrameLayout layoutStartTime, ToolBar layoutToolbar, CameraLoadingView liveLoadingView,
      AppCompatTextView tvTitle, AppCompatTextView tvAlarmMinMsg,
      AppCompatTextView tvSubTitle, AppCompatTextView tvRepeat,
      AppCompatTextView tvCleaningPreferenceLabel, AppCompatTextView tvCleaningPreferenceLabelE1,
      AppCompatTextView tvDescription, AppCompatTextView tvRepeatDescription,
      AppCompatTextView tvRepeatTitle, AppCompatTextView tvTime,
      AppCompatTextView tvWeekdayDescription, View viewDeviver, InnerTimePicker viewTimePicker,
      WeekdayPickerView weekdayPickerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivider = bottomDivider;
    this.itemAlarmMin = itemAlarmMin;
    this.ivCleanTimes = ivCleanTimes;
    this.ivCleaningPreferenceRightArrow = ivCleaningPreferenceRightArrow;
    this.ivCleaningPreferenceRightArrowE1 = ivCleaningPreferenceRightArrowE1;
    this.ivRepeatRightArrow = ivRepeatRightArrow;
    this.ivSuction = ivSuction;
    this.ivMop = ivMop;
    this.layoutCleanNumber = layoutCleanNumber;
    this.layoutCleanConfig = layoutCleanConfig;
    this.layoutSuction = layoutSuction;
    this.llModeOptions = llModeOptions;
    this.layoutCleanPreferences = layoutCleanPreferences;
    this.layoutCleanMode = layoutCleanMode;
    this.layoutPicker = layoutPicker;
    this.layoutRepeat = layoutRepeat;
    this.layoutRepeatRight = layoutRepeatRight;
    this.layoutScheduleTime = layoutScheduleTime;
    this.layoutStandardCleaningConfig = layoutStandardCleaningConfig;
    this.layoutStartTime = layoutStartTime;
    this.layoutToolbar = layoutToolbar;
    this.liveLoadingView = liveLoadingView;
    this.tvTitle = tvTitle;
    this.tvAlarmMinMsg = tvAlarmMinMsg;
    this.tvSubTitle = tvSubTitle;
    this.tvRepeat = tvRepeat;
    this.tvCleaningPreferenceLabel = tvCleaningPreferenceLabel;
    this.tvCleaningPreferenceLabelE1 = tvCleaningPreferenceLabelE1;
    this.tvDescription = tvDescription;
    this.tvRepeatDescription = tvRepeatDescription;
    this.tvRepeatTitle = tvRepeatTitle;
    this.tvTime = tvTime;
    this.tvWeekdayDescription = tvWeekdayDescription;
    this.viewDeviver = viewDeviver;
    this.viewTimePicker = viewTimePicker;
    this.weekdayPickerView = weekdayPickerView;
  }

  /**
   * Each setter is implemented by the subclass: it stores the field, sets the value's dirty bit
   * and requests a rebind.
   */
  public abstract void setSupportMopMode(@Nullable Boolean supportMopMode);

  public abstract void setCleanType(@Nullable Integer cleanType);

  public abstract void setInvalidTip(@Nullable String invalidTip);

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  public abstract void setCleanDetail(@Nullable String cleanDetail);

  public abstract void setScheduleValid(@Nullable Boolean scheduleValid);

  public abstract void setSupportMapManagement(@Nullable Boolean supportMapManagement);

  public abstract void setMapName(@Nullable String mapName);

  public abstract void setShowMapName(@Nullable Boolean showMapName);

  public abstract void setCleanTypeName(@Nullable String cleanTypeName);
}
