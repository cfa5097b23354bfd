/*
 * Exposes the clean option views of layout_robot_schedule_clean_config: suction and mop icons with
 * their texts, and a clean times icon. It also declares a cleanEnabled variable whose setter the
 * subclass implements. The protected constructor stores the five views in final fields, and
 * getCleanEnabled returns the field the setter writes. The static methods create or attach the
 * binding through the default binding component.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * The clean options block of a robot schedule, included twice by the schedule detail screen, which enables it through cleanEnabled.
 */
public abstract class LayoutRobotScheduleCleanConfigBinding extends ViewDataBinding {
  /**
   * This is a nullable Boolean: it is null before the first set and whenever the caller passes
   * null, so readers must not unbox it directly.
   */
  @Bindable
  protected Boolean mCleanEnabled;

  @NonNull
  public final AppCompatImageView ivSuction;

  @NonNull
  public final AppCompatTextView tvSuction;

  @NonNull
  public final AppCompatImageView ivMop;

  @NonNull
  public final AppCompatTextView tvMop;

  @NonNull
  public final AppCompatImageView ivCleanTimes;

  protected LayoutRobotScheduleCleanConfigBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount, AppCompatImageView ivSuction, AppCompatTextView tvSuction,
      AppCompatImageView ivMop, AppCompatTextView tvMop, AppCompatImageView ivCleanTimes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSuction = ivSuction;
    this.tvSuction = tvSuction;
    this.ivMop = ivMop;
    this.tvMop = tvMop;
    this.ivCleanTimes = ivCleanTimes;
  }

  /**
   * Declared abstract so the subclass decides how the value reaches the views. The subclass sets
   * the field, and getCleanEnabled returns it unchanged.
   */
  public abstract void setCleanEnabled(@Nullable Boolean cleanEnabled);

  @Nullable
  public Boolean getCleanEnabled() {
    return mCleanEnabled;
  }

  @NonNull
  public static LayoutRobotScheduleCleanConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutRobotScheduleCleanConfigBinding>inflateInternal(inflater, R.layout.layout_robot_schedule_clean_config, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutRobotScheduleCleanConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutRobotScheduleCleanConfigBinding>inflateInternal(inflater, R.layout.layout_robot_schedule_clean_config, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static LayoutRobotScheduleCleanConfigBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from layout_robot_schedule_clean_config instead of
    // inflating a new one.
    return (LayoutRobotScheduleCleanConfigBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_robot_schedule_clean_config);
  }
}
