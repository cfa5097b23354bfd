/*
 * Keeps references to the away mode screen's views: the start and stop buttons, the start, end and
 * period rows with their time and offset texts, the next-day label, the weekday picker with its
 * repeat and selected-day displays, the arrow and the instruction text. A subclass maps the
 * inflated layout and passes the views in field order to the protected constructor. Each view
 * lands in a final field, so screen code can update texts and visibility without looking views up
 * again.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.libbaseui.base.widget.WeekdayPickerView;
import com.jaltatia.libtpcontrols.tprefreshablebutton.TPRefreshableButton;

/**
 * Binding of the activity_away_mode_kasa_style layout: the views its Impl finds by id.
 */
public abstract class ActivityAwayModeKasaStyleBinding extends ViewDataBinding {

    public final TPRefreshableButton btnStart;
    public final AppCompatButton btnStop;
    public final ImageView ivArrow;
    public final LinearLayout layoutSelectedWeekdayDisplay;
    public final LinearLayout layoutWeekdayRepeatDisplay;
    public final LinearLayout llEndTime;
    public final LinearLayout llPeriod;
    public final LinearLayout llStartTime;
    public final TextView selectedWeekdayDisplay;
    public final TextView tvAwayModeInstr;
    public final TextView tvEndOffset;
    public final TextView tvNextDay;
    public final TextView tvPeriodEndTime;
    public final TextView tvPeriodStartTime;
    public final TextView tvStartOffset;
    public final WeekdayPickerView weekdayPickerView;

    /**
     * The order here is fixed: six TextView and five LinearLayout arguments sit next to one
     * another, so a swap compiles silently and binds the wrong view.
     */
    protected ActivityAwayModeKasaStyleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TPRefreshableButton btnStart
        , AppCompatButton btnStop
        , ImageView ivArrow
        , LinearLayout layoutSelectedWeekdayDisplay
        , LinearLayout layoutWeekdayRepeatDisplay
        , LinearLayout llEndTime
        , LinearLayout llPeriod
        , LinearLayout llStartTime
        , TextView selectedWeekdayDisplay
        , TextView tvAwayModeInstr
        , TextView tvEndOffset
        , TextView tvNextDay
        , TextView tvPeriodEndTime
        , TextView tvPeriodStartTime
        , TextView tvStartOffset
        , WeekdayPickerView weekdayPickerView
        ) {
        // The base class receives the local field count and sizes its table of observed fields
        // from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnStart = btnStart;
        this.btnStop = btnStop;
        this.ivArrow = ivArrow;
        this.layoutSelectedWeekdayDisplay = layoutSelectedWeekdayDisplay;
        this.layoutWeekdayRepeatDisplay = layoutWeekdayRepeatDisplay;
        this.llEndTime = llEndTime;
        this.llPeriod = llPeriod;
        this.llStartTime = llStartTime;
        this.selectedWeekdayDisplay = selectedWeekdayDisplay;
        this.tvAwayModeInstr = tvAwayModeInstr;
        this.tvEndOffset = tvEndOffset;
        this.tvNextDay = tvNextDay;
        this.tvPeriodEndTime = tvPeriodEndTime;
        this.tvPeriodStartTime = tvPeriodStartTime;
        this.tvStartOffset = tvStartOffset;
        this.weekdayPickerView = weekdayPickerView;
    }
}
