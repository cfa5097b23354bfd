/*
 * Holds the views of a schedule section as public final fields and declares nine setters for its
 * bound values, all left to a concrete subclass. The subclass passes the views it has found to the
 * protected constructor in a fixed order, and the fields never change after that. The eight
 * observable values and the click listener live in protected fields with no getters here, so a
 * subclass reads them directly.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.view.ipcamera.widget.ScheduleWeekdayTextView;

/**
 * Binding of the schedule view (layout_schedule_view): its header, the always, day, night and custom
 * rows with their images, the title, weekdays and description, found by their binding tags; the rows'
 * titles, descriptions and icons by id; nine variables, the rows' and the switch's enabled flags, the
 * title, description, weekdays and the click handler.
 */
public abstract class LayoutScheduleViewBinding extends ViewDataBinding {
    @NonNull
    public final View divider1;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivScheduleHeader;
    @NonNull
    public final ImageView ivScheduleNight;
    @NonNull
    public final ImageView ivScheduleAlways;
    @NonNull
    public final ImageView ivScheduleEnter;
    @NonNull
    public final ImageView ivScheduleDay;
    @NonNull
    public final ConstraintLayout layoutScheduleHeader;
    @NonNull
    public final RelativeLayout rlScheduleNight;
    @NonNull
    public final RelativeLayout rlScheduleCustom;
    @NonNull
    public final RelativeLayout rlScheduleAlways;
    @NonNull
    public final RelativeLayout rlScheduleDay;
    @NonNull
    public final TextView tvScheduleTitle;
    @NonNull
    public final TextView tvScheduleAlwaysDesc;
    @NonNull
    public final TextView tvScheduleAlwaysTitle;
    @NonNull
    public final TextView tvScheduleCustomDesc;
    @NonNull
    public final TextView tvScheduleCustomTitle;
    @NonNull
    public final TextView tvScheduleDayDesc;
    @NonNull
    public final TextView tvScheduleDayTitle;
    @NonNull
    public final TextView tvScheduleCustom;
    @NonNull
    public final TextView tvScheduleNightDesc;
    @NonNull
    public final TextView tvScheduleNightTitle;
    @NonNull
    public final ScheduleWeekdayTextView tvScheduleWeekday;
    @NonNull
    public final TextView tvScheduleDescription;

    /**
     * Null until something assigns it; the constructor leaves all nine variable fields at their
     * default null.
     */
    protected ObservableBoolean mAlwaysEnabled;

    /**
     * A raw ObservableField, so its value is typed Object; the same holds for mTitle, and both
     * setters accept any ObservableField.
     */
    protected ObservableField mDescription;

    protected OnClickListener mClickHandler;

    protected ObservableBoolean mDayEnabled;

    protected ObservableBoolean mNightEnabled;

    protected ObservableField mTitle;

    protected ObservableBoolean mCustomEnabled;

    /**
     * The weekdays travel as a single int inside an ObservableInt, not as a list of days.
     */
    protected ObservableInt mWeekdays;

    protected ObservableBoolean mSwitchEnabled;

    /**
     * Forwards the first three arguments to ViewDataBinding and stores the 24 views unchanged,
     * with no lookup or null check. Callers must keep this exact order: many parameters share a
     * type (ten TextView parameters in a row, for instance), so a swapped pair compiles and binds
     * the wrong view.
     */
    protected LayoutScheduleViewBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider1, ImageView ivMore, ImageView ivScheduleHeader, ImageView ivScheduleNight, ImageView ivScheduleAlways, ImageView ivScheduleEnter, ImageView ivScheduleDay, ConstraintLayout layoutScheduleHeader, RelativeLayout rlScheduleNight, RelativeLayout rlScheduleCustom, RelativeLayout rlScheduleAlways, RelativeLayout rlScheduleDay, TextView tvScheduleTitle, TextView tvScheduleAlwaysDesc, TextView tvScheduleAlwaysTitle, TextView tvScheduleCustomDesc, TextView tvScheduleCustomTitle, TextView tvScheduleDayDesc, TextView tvScheduleDayTitle, TextView tvScheduleCustom, TextView tvScheduleNightDesc, TextView tvScheduleNightTitle, ScheduleWeekdayTextView tvScheduleWeekday, TextView tvScheduleDescription) {
        // _localFieldCount tells the base class how many observable slots to reserve for change
        // listening; Java requires this call before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.divider1 = divider1;
        this.ivMore = ivMore;
        this.ivScheduleHeader = ivScheduleHeader;
        this.ivScheduleNight = ivScheduleNight;
        this.ivScheduleAlways = ivScheduleAlways;
        this.ivScheduleEnter = ivScheduleEnter;
        this.ivScheduleDay = ivScheduleDay;
        this.layoutScheduleHeader = layoutScheduleHeader;
        this.rlScheduleNight = rlScheduleNight;
        this.rlScheduleCustom = rlScheduleCustom;
        this.rlScheduleAlways = rlScheduleAlways;
        this.rlScheduleDay = rlScheduleDay;
        this.tvScheduleTitle = tvScheduleTitle;
        this.tvScheduleAlwaysDesc = tvScheduleAlwaysDesc;
        this.tvScheduleAlwaysTitle = tvScheduleAlwaysTitle;
        this.tvScheduleCustomDesc = tvScheduleCustomDesc;
        this.tvScheduleCustomTitle = tvScheduleCustomTitle;
        this.tvScheduleDayDesc = tvScheduleDayDesc;
        this.tvScheduleDayTitle = tvScheduleDayTitle;
        this.tvScheduleCustom = tvScheduleCustom;
        this.tvScheduleNightDesc = tvScheduleNightDesc;
        this.tvScheduleNightTitle = tvScheduleNightTitle;
        this.tvScheduleWeekday = tvScheduleWeekday;
        this.tvScheduleDescription = tvScheduleDescription;
    }

    public abstract void setAlwaysEnabled(@Nullable ObservableBoolean alwaysEnabled);

    public abstract void setDescription(@Nullable ObservableField description);

    public abstract void setClickHandler(@Nullable OnClickListener clickHandler);

    public abstract void setDayEnabled(@Nullable ObservableBoolean dayEnabled);

    public abstract void setNightEnabled(@Nullable ObservableBoolean nightEnabled);

    public abstract void setTitle(@Nullable ObservableField title);

    public abstract void setCustomEnabled(@Nullable ObservableBoolean customEnabled);

    /**
     * Receives the holder itself, not a plain int, so the caller can keep changing the value
     * inside it.
     */
    public abstract void setWeekdays(@Nullable ObservableInt weekdays);

    public abstract void setSwitchEnabled(@Nullable ObservableBoolean switchEnabled);
}
