/*
 * Declares the views of the patrol schedule screen and the two binding variables a subclass must
 * implement. A subclass constructor passes in every view once, in parameter order, and the views
 * then stay fixed. The click listener and view model live in protected fields that this class
 * itself never writes; writing them is left to the implementations of the abstract setters.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.view.ipcamera.widget.ScheduleWeekdayTextView;
import com.jaltatia.iot.viewmodel.ipcamera.setting.patrolmode.PatrolModeScheduleViewModel;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

/**
 * Binding of the patrol schedule screen (activity_patrol_mode_schedule): the always, day, night and
 * custom rows with their check marks and times, the custom time row (start, end, next day, weekdays);
 * two variables, the click listener and the view model.
 */
public abstract class ActivityPatrolModeScheduleBinding extends ViewDataBinding {
    @NonNull
    public final CameraLoadingView loadingView;
    @NonNull
    public final RelativeLayout customCheck;
    @NonNull
    public final TextView patrolCustomTimeDescription;
    @NonNull
    public final ImageView optionContainer;
    @NonNull
    public final TextView patrolCustomTimeTitle;
    @NonNull
    public final RelativeLayout saveButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView customTimeIcon;
    @NonNull
    public final TextView patrolInDayTitle;
    @NonNull
    public final RelativeLayout nightLayout;
    @NonNull
    public final ImageView inDayCheck;
    @NonNull
    public final TextView patrolInNightTitle;
    @NonNull
    public final TextView dayText;
    @NonNull
    public final RelativeLayout backButton;
    @NonNull
    public final TextView patrolModeScheduleTitle;
    @NonNull
    public final Toolbar patrolModeScheduleToolbar;
    @NonNull
    public final TextView patrolModeSwitchOption;
    @NonNull
    public final ImageView customStartRow;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final ImageView patrolSettingEnterImg;
    @NonNull
    public final TextView nextDayText;
    @NonNull
    public final RelativeLayout customEndRow;
    @NonNull
    public final ImageView patrolSettingTimeSelector;
    @NonNull
    public final ScheduleWeekdayTextView weekdayText;

    /**
     * Null until set; because it is protected, a subclass or another class in this package can
     * read or write it.
     */
    protected View.OnClickListener mClickListener;

    /**
     * Has the same access as the listener; it holds the schedule view model and is null until set.
     */
    protected PatrolModeScheduleViewModel mViewModel;

    /**
     * Many parameters share a type (TextView, ImageView, RelativeLayout), so passing two of the
     * same type in swapped order still compiles but puts each view in the other's field; callers
     * must follow this order exactly.
     */
    protected ActivityPatrolModeScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CameraLoadingView loadingView, RelativeLayout customCheck, TextView patrolCustomTimeDescription,
            ImageView optionContainer, TextView patrolCustomTimeTitle, RelativeLayout saveButton,
            TextView titleText, ImageView customTimeIcon, TextView patrolInDayTitle, RelativeLayout nightLayout,
            ImageView inDayCheck, TextView patrolInNightTitle, TextView dayText, RelativeLayout backButton,
            TextView patrolModeScheduleTitle, Toolbar patrolModeScheduleToolbar, TextView patrolModeSwitchOption,
            ImageView customStartRow, TextView subtitleText, TextView descriptionText,
            ImageView patrolSettingEnterImg, TextView nextDayText, RelativeLayout customEndRow,
            ImageView patrolSettingTimeSelector, ScheduleWeekdayTextView weekdayText) {
        // The base constructor runs before the fields below are assigned, so any view field read
        // during that call is still null.
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.customCheck = customCheck;
        this.patrolCustomTimeDescription = patrolCustomTimeDescription;
        this.optionContainer = optionContainer;
        this.patrolCustomTimeTitle = patrolCustomTimeTitle;
        this.saveButton = saveButton;
        this.titleText = titleText;
        this.customTimeIcon = customTimeIcon;
        this.patrolInDayTitle = patrolInDayTitle;
        this.nightLayout = nightLayout;
        this.inDayCheck = inDayCheck;
        this.patrolInNightTitle = patrolInNightTitle;
        this.dayText = dayText;
        this.backButton = backButton;
        this.patrolModeScheduleTitle = patrolModeScheduleTitle;
        this.patrolModeScheduleToolbar = patrolModeScheduleToolbar;
        this.patrolModeSwitchOption = patrolModeSwitchOption;
        this.customStartRow = customStartRow;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.patrolSettingEnterImg = patrolSettingEnterImg;
        this.nextDayText = nextDayText;
        this.customEndRow = customEndRow;
        this.patrolSettingTimeSelector = patrolSettingTimeSelector;
        this.weekdayText = weekdayText;
    }

    /**
     * Nullable: the contract accepts null, and what a null listener does to the views is left to
     * the implementing class.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    /**
     * Also nullable; implementations decide how a null model is shown.
     */
    public abstract void setViewModel(@Nullable PatrolModeScheduleViewModel viewModel);
}
