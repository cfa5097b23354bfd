/*
 * Eighteen views of the card, among them two RecyclerViews and a WeekdayPickerView, become
 * reachable through this type as fields assigned once in the constructor. The class declares no
 * variables, setters or inflate helpers, so all binding work belongs to the subclass.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.libbaseui.base.widget.WeekdayPickerView;

/**
 * Binding base for the smart action detail card, exposing its views as final fields in the order
 * the subclass passes them.
 */
public abstract class FragmentLormeLorDetailInfoCardUiBinding extends ViewDataBinding {

    public final View dividerEffectiveTime;

    public final ImageView ivArrow;

    public final LinearLayout llEffectiveTime;

    public final LinearLayout llName;

    public final RelativeLayout rlCustomTime;

    public final RecyclerView rvConditions;

    public final RecyclerView rvTasks;

    public final TextView tvAllDay;

    public final TextView tvConditionHeader;

    public final TextView tvConditionType;

    public final TextView tvEffectTime;

    public final TextView tvEndTime;

    public final TextView tvName;

    public final TextView tvNextDay;

    public final TextView tvStartTime;

    public final TextView tvTaskDelay;

    public final TextView tvThen;

    /**
     * This is the only custom widget here; callers configure it directly, since this class sets
     * nothing on any view.
     */
    public final WeekdayPickerView weekdayPickerView;

    /**
     * Ten TextView parameters run consecutively from tvAllDay to tvThen. A subclass that shifts
     * one of them by a position still compiles but wires each field to the wrong view.
     */
    protected FragmentLormeLorDetailInfoCardUiBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View dividerEffectiveTime,
            ImageView ivArrow,
            LinearLayout llEffectiveTime,
            LinearLayout llName,
            RelativeLayout rlCustomTime,
            RecyclerView rvConditions,
            RecyclerView rvTasks,
            TextView tvAllDay,
            TextView tvConditionHeader,
            TextView tvConditionType,
            TextView tvEffectTime,
            TextView tvEndTime,
            TextView tvName,
            TextView tvNextDay,
            TextView tvStartTime,
            TextView tvTaskDelay,
            TextView tvThen,
            WeekdayPickerView weekdayPickerView) {
        // _localFieldCount sizes the base class's table of observed fields; the views are only
        // stored, never observed, by this class.
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerEffectiveTime = dividerEffectiveTime;
        this.ivArrow = ivArrow;
        this.llEffectiveTime = llEffectiveTime;
        this.llName = llName;
        this.rlCustomTime = rlCustomTime;
        this.rvConditions = rvConditions;
        this.rvTasks = rvTasks;
        this.tvAllDay = tvAllDay;
        this.tvConditionHeader = tvConditionHeader;
        this.tvConditionType = tvConditionType;
        this.tvEffectTime = tvEffectTime;
        this.tvEndTime = tvEndTime;
        this.tvName = tvName;
        this.tvNextDay = tvNextDay;
        this.tvStartTime = tvStartTime;
        this.tvTaskDelay = tvTaskDelay;
        this.tvThen = tvThen;
        this.weekdayPickerView = weekdayPickerView;
    }
}
