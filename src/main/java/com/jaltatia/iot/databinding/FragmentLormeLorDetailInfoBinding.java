/*
 * Abstract binding that exposes fifteen views as public final fields, each set once in the
 * constructor and never reassigned. It has no bindable variables, setters or inflate helpers, so
 * callers get only direct access to the views.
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
 * Binding of the fragment_lorme_lor_detail_info layout: the views its Impl finds by id.
 */
public abstract class FragmentLormeLorDetailInfoBinding extends ViewDataBinding {

    public final View dividerEffectiveTime;
    public final ImageView ivArrow;
    public final LinearLayout llEffectiveTime;
    public final RelativeLayout rlCustomTime;
    public final RecyclerView rvConditions;
    public final RecyclerView rvTasks;
    public final TextView tvAllDay;
    public final TextView tvConditionHeader;
    public final TextView tvConditionType;
    public final TextView tvEndTime;
    public final TextView tvName;
    public final TextView tvNextDay;
    public final TextView tvStartTime;
    public final TextView tvTaskDelay;
    public final WeekdayPickerView weekdayPickerView;

    /**
     * Parameters follow the field declarations one for one, and the subclass must pass them in
     * this order. Same-typed neighbours, such as the eight TextViews from tvAllDay to tvTaskDelay,
     * would accept swapped arguments without a compile error.
     */
    protected FragmentLormeLorDetailInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View dividerEffectiveTime
        , ImageView ivArrow
        , LinearLayout llEffectiveTime
        , RelativeLayout rlCustomTime
        , RecyclerView rvConditions
        , RecyclerView rvTasks
        , TextView tvAllDay
        , TextView tvConditionHeader
        , TextView tvConditionType
        , TextView tvEndTime
        , TextView tvName
        , TextView tvNextDay
        , TextView tvStartTime
        , TextView tvTaskDelay
        , WeekdayPickerView weekdayPickerView
        ) {
        // _localFieldCount sizes the base class's table of observed fields; the views passed here
        // are only stored, not observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerEffectiveTime = dividerEffectiveTime;
        this.ivArrow = ivArrow;
        this.llEffectiveTime = llEffectiveTime;
        this.rlCustomTime = rlCustomTime;
        this.rvConditions = rvConditions;
        this.rvTasks = rvTasks;
        this.tvAllDay = tvAllDay;
        this.tvConditionHeader = tvConditionHeader;
        this.tvConditionType = tvConditionType;
        this.tvEndTime = tvEndTime;
        this.tvName = tvName;
        this.tvNextDay = tvNextDay;
        this.tvStartTime = tvStartTime;
        this.tvTaskDelay = tvTaskDelay;
        this.weekdayPickerView = weekdayPickerView;
    }
}
