/*
 * Lets the user pick a start and an end time for the activity filter and writes each pick, as
 * epoch milliseconds, to the builder held by the filter delegate. onFinishInflate wraps the two
 * rows in ControlRow with a default value and attaches tap handlers. Each tap opens a
 * TimePickerPopWin, whose callback updates that row's text and the builder. setViewModel restores
 * saved times and treats zero as unset. The delegate is read with no null check on every pick and
 * in setViewModel, so setActivityFilterDelegate must come before both.
 */
package com.jaltatia.hellotp.features.activitycenter.list.filterpicker.pickers.timerangepicker;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.jaltatia.hellotp.features.activitycenter.ActivityCenterHelper;
import com.jaltatia.hellotp.features.activitycenter.list.filterpicker.ActivityFilterBuilder;
import com.jaltatia.hellotp.features.activitycenter.list.filterpicker.ActivityFilterDelegate;
import com.jaltatia.hellotp.features.activitycenter.list.filterpicker.pickers.FilterPicker;
import com.jaltatia.hellotp.features.activitycenter.list.filterpicker.pickers.FilterPickerViewModel;
import com.jaltatia.hellotp.features.activitycenter.list.filterpicker.pickers.timerangepicker.timedatepicker.TimePickerPopWin;
import com.jaltatia.kasa_android.R;

import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeRangeFilterPicker extends FrameLayout implements FilterPicker<TimeRangeFilterViewModel> {

    private ControlRow startTimeSetting;
    private ControlRow endTimeSetting;
    private TimeRangeFilterViewModel viewModel;
    private ActivityFilterDelegate activityFilterDelegate;
    /**
     * Shows the day without padding, the abbreviated English month, and a two-digit 12-hour time
     * with an AM/PM marker. The year is left out and the default time zone applies.
     */
    DateFormat dateFormat = new SimpleDateFormat("d MMM, hh:mm a", Locale.ENGLISH);

    public TimeRangeFilterPicker(Context context) {
        super(context);
    }

    public TimeRangeFilterPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeRangeFilterPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public TimeRangeFilterPicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private OnClickListener startTimeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            TimePickerPopWin pickerPopWin = new TimePickerPopWin.Builder(getContext(),
                    new TimePickerPopWin.TimePickerCallback() {
                        @Override
                        public void onDateSelected(Date date) {
                            startTimeSetting.setValueText(dateFormat.format(date));
                            // The builder gets the full instant from the picker, not the shortened
                            // text shown in the row.
                            activityFilterDelegate.getFilterBuilder().setStartTime(date.getTime());
                        }
                    })
            .setMaxYear(ActivityCenterHelper.getYearOffset() + 1)
            .build();

            // The popup needs an Activity to show; from any other context the tap shows nothing
            // and leaves the builder unchanged.
            if (getContext() instanceof Activity) {
                pickerPopWin.show((Activity)getContext());
            }
        }
    };

    private OnClickListener endTimeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            TimePickerPopWin pickerPopWin = new TimePickerPopWin.Builder(getContext(),
                    new TimePickerPopWin.TimePickerCallback() {
                        @Override
                        public void onDateSelected(Date date) {
                            endTimeSetting.setValueText(dateFormat.format(date));
                            // Mirrors the start handler but writes only the end time.
                            activityFilterDelegate.getFilterBuilder().setEndTime(date.getTime());
                        }
                    })
            .setMaxYear(ActivityCenterHelper.getYearOffset() + 1)
            .build();

            if (getContext() instanceof Activity) {
                pickerPopWin.show((Activity)getContext());
            }
        }
    };

    /**
     * Pushes each nonzero time on its own: a model with start 1000 and end 0 sets the builder's
     * start to 1000 and leaves its end as it was. A null builder skips both.
     */
    private void applyToBuilder(TimeRangeFilterViewModel viewModel) {
        ActivityFilterBuilder activityFilterBuilder = activityFilterDelegate.getFilterBuilder();
        if (activityFilterBuilder != null) {
            if (viewModel.getStartTime() != 0) {
                activityFilterBuilder.setStartTime(viewModel.getStartTime());
            }
            if (viewModel.getEndTime() != 0) {
                activityFilterBuilder.setEndTime(viewModel.getEndTime());
            }
        }
    }

    @Override
    public void setViewModel(TimeRangeFilterViewModel timeRangeFilterViewModel) {
        viewModel = timeRangeFilterViewModel;
        // The rows show saved times only when both are set. If either is zero, both rows keep
        // their current text, though applyToBuilder below still pushes the nonzero one.
        if (viewModel.getEndTime() != 0 && viewModel.getStartTime() != 0) {
            startTimeSetting.setValueText(dateFormat.format(new Date(viewModel.getStartTime())));
            endTimeSetting.setValueText(dateFormat.format(new Date(viewModel.getEndTime())));

            // When both are set, applyToBuilder below sets the same two values a second time.
            ActivityFilterBuilder activityFilterBuilder = activityFilterDelegate.getFilterBuilder();
            activityFilterBuilder.setStartTime(viewModel.getStartTime());
            activityFilterBuilder.setEndTime(viewModel.getEndTime());
        }
        applyToBuilder(timeRangeFilterViewModel);
    }

    @Override
    public FilterPickerViewModel getViewModel() {
        // Returns the model last passed to setViewModel, or null before any call.
        return getTimeRangeFilterViewModel();
    }

    public TimeRangeFilterViewModel getTimeRangeFilterViewModel() {
        return viewModel;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        View startTimeView = findViewById(R.id.start_time);
        View endTimeView = findViewById(R.id.end_time);

        // ControlRow wraps the layout's existing views, while the listeners below go on those raw
        // views, so a tap on the row itself opens its picker.
        startTimeSetting = new ControlRow(startTimeView);
        endTimeSetting = new ControlRow(endTimeView);

        ControlRowModel.Builder startTimeBuilder = new ControlRowModel.Builder();
        // Both rows start with the set-time string resource as their value until a pick or
        // setViewModel replaces it.
        startTimeSetting.bind(startTimeBuilder.setName(getResources().getString(R.string.activity_center_time_picker_start_time))
                .setValue(getResources().getString(R.string.activity_center_time_picker_set_time))
                .build());

        ControlRowModel.Builder endTimeBuilder = new ControlRowModel.Builder();
        endTimeSetting.bind(endTimeBuilder.setName(getResources().getString(R.string.activity_center_time_picker_end_time))
                .setValue(getResources().getString(R.string.activity_center_time_picker_set_time))
                .build());

        startTimeView.setOnClickListener(startTimeClickListener);
        endTimeView.setOnClickListener(endTimeClickListener);
    }

    @Override
    public void setActivityFilterDelegate(ActivityFilterDelegate activityFilterDelegate) {
        this.activityFilterDelegate = activityFilterDelegate;
    }
}
