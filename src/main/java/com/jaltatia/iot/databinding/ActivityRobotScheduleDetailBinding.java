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

/**
 * Abstract binding for the schedule detail screen; each protected m-field is the last value passed
 * to the matching setter and is read during the next binding pass.
 */
public abstract class ActivityRobotScheduleDetailBinding extends ViewDataBinding {
  protected View.OnClickListener mOnClickListener;

  /**
   * Boxed types let callers pass null; the binding pass unboxes null Booleans to false and a null
   * Integer to 0.
   */
  protected Boolean mResultOptionVisible;

  protected Boolean mCleanEnabled;

  protected Boolean mRepeatTextVisible;

  protected String mDescriptionText;

  /**
   * Compared against 0 and 2 only: 0 shows the E1 option block, any nonzero value shows the
   * suction row, and 2 shows the mode options.
   */
  protected Integer mCleanMode;

  protected String mRepeatText;

  protected String mSubTitleText;

  protected Boolean mSwitchOn;

  protected String mTitleText;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ItemSettingLayoutNew itemAlarmMin;

  @NonNull
  public final AppCompatImageView ivCleanNumber;

  @NonNull
  public final AppCompatImageView ivCleaningPreferenceRightArrow;

  @NonNull
  public final AppCompatImageView ivCleaningPreferenceRightArrowE1;

  @NonNull
  public final AppCompatImageView ivRepeatRightArrow;

  @NonNull
  public final AppCompatImageView ivSuctionLevel;

  @NonNull
  public final AppCompatImageView ivSwitchArrow;

  @NonNull
  public final FrameLayout layoutCleanNumber;

  /**
   * Two separate instances of the same included layout; they are bound and invalidated
   * independently.
   */
  @NonNull
  public final LayoutRobotScheduleCleanConfigBinding layoutCleanOption;

  @NonNull
  public final FrameLayout layoutSuction;

  @NonNull
  public final LinearLayout llModeOptions;

  @NonNull
  public final FrameLayout layoutOption;

  @NonNull
  public final FrameLayout layoutResultOption;

  @NonNull
  public final FrameLayout layoutPicker;

  @NonNull
  public final FrameLayout layoutCleaningPreference;

  @NonNull
  public final ConstraintLayout layoutRepeatRight;

  @NonNull
  public final LinearLayout layoutScheduleTime;

  @NonNull
  public final LayoutRobotScheduleCleanConfigBinding layoutCleanOptionE1;

  @NonNull
  public final FrameLayout layoutSelectTime;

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
  public final AppCompatTextView tvRepeatRight;

  @NonNull
  public final AppCompatTextView tvRepeatTitle;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvWeekdayDescription;

  /**
   * Shown and hidden together with tvSubTitle.
   */
  @NonNull
  public final View viewDeviver;

  @NonNull
  public final InnerTimePicker viewTimePicker;

  @NonNull
  public final WeekdayPickerView weekdayPickerView;

  /**
   * Each view argument must be the object from the slot the implementation maps to it; the order
   * of parameters matches the field order, not the slot order.
   */
  protected ActivityRobotScheduleDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomDivider, ItemSettingLayoutNew itemAlarmMin,
      AppCompatImageView ivCleanNumber, AppCompatImageView ivCleaningPreferenceRightArrow,
      AppCompatImageView ivCleaningPreferenceRightArrowE1, AppCompatImageView ivRepeatRightArrow,
      AppCompatImageView ivSuctionLevel, AppCompatImageView ivSwitchArrow,
      FrameLayout layoutCleanNumber, LayoutRobotScheduleCleanConfigBinding layoutCleanOption,
      FrameLayout layoutSuction, LinearLayout llModeOptions, FrameLayout layoutOption,
      FrameLayout layoutResultOption, FrameLayout layoutPicker,
      FrameLayout layoutCleaningPreference, ConstraintLayout layoutRepeatRight,
      LinearLayout layoutScheduleTime, LayoutRobotScheduleCleanConfigBinding layoutCleanOptionE1,
      FrameLayout layoutSelectTime, ToolBar layoutToolbar, CameraLoadingView liveLoadingView,
      AppCompatTextView tvTitle, AppCompatTextView tvAlarmMinMsg,
      AppCompatTextView tvSubTitle, AppCompatTextView tvRepeat,
      AppCompatTextView tvCleaningPreferenceLabel, AppCompatTextView tvCleaningPreferenceLabelE1,
      AppCompatTextView tvDescription, AppCompatTextView tvRepeatRight,
      AppCompatTextView tvRepeatTitle, AppCompatTextView tvTime,
      AppCompatTextView tvWeekdayDescription, View viewDeviver, InnerTimePicker viewTimePicker,
      WeekdayPickerView weekdayPickerView) {
    // _localFieldCount is the number of observed fields; the implementation passes 2, one per
    // included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivider = bottomDivider;
    this.itemAlarmMin = itemAlarmMin;
    this.ivCleanNumber = ivCleanNumber;
    this.ivCleaningPreferenceRightArrow = ivCleaningPreferenceRightArrow;
    this.ivCleaningPreferenceRightArrowE1 = ivCleaningPreferenceRightArrowE1;
    this.ivRepeatRightArrow = ivRepeatRightArrow;
    this.ivSuctionLevel = ivSuctionLevel;
    this.ivSwitchArrow = ivSwitchArrow;
    this.layoutCleanNumber = layoutCleanNumber;
    this.layoutCleanOption = layoutCleanOption;
    this.layoutSuction = layoutSuction;
    this.llModeOptions = llModeOptions;
    this.layoutOption = layoutOption;
    this.layoutResultOption = layoutResultOption;
    this.layoutPicker = layoutPicker;
    this.layoutCleaningPreference = layoutCleaningPreference;
    this.layoutRepeatRight = layoutRepeatRight;
    this.layoutScheduleTime = layoutScheduleTime;
    this.layoutCleanOptionE1 = layoutCleanOptionE1;
    this.layoutSelectTime = layoutSelectTime;
    this.layoutToolbar = layoutToolbar;
    this.liveLoadingView = liveLoadingView;
    this.tvTitle = tvTitle;
    this.tvAlarmMinMsg = tvAlarmMinMsg;
    this.tvSubTitle = tvSubTitle;
    this.tvRepeat = tvRepeat;
    this.tvCleaningPreferenceLabel = tvCleaningPreferenceLabel;
    this.tvCleaningPreferenceLabelE1 = tvCleaningPreferenceLabelE1;
    this.tvDescription = tvDescription;
    this.tvRepeatRight = tvRepeatRight;
    this.tvRepeatTitle = tvRepeatTitle;
    this.tvTime = tvTime;
    this.tvWeekdayDescription = tvWeekdayDescription;
    this.viewDeviver = viewDeviver;
    this.viewTimePicker = viewTimePicker;
    this.weekdayPickerView = weekdayPickerView;
  }

  public abstract void setCleanEnabled(@Nullable Boolean cleanEnabled);

  public abstract void setCleanMode(@Nullable Integer cleanMode);

  public abstract void setDescriptionText(@Nullable String descriptionText);

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  public abstract void setRepeatText(@Nullable String repeatText);

  public abstract void setRepeatTextVisible(@Nullable Boolean repeatTextVisible);

  public abstract void setResultOptionVisible(@Nullable Boolean resultOptionVisible);

  public abstract void setSubTitleText(@Nullable String subTitleText);

  public abstract void setSwitchOn(@Nullable Boolean switchOn);

  public abstract void setTitleText(@Nullable String titleText);
}
