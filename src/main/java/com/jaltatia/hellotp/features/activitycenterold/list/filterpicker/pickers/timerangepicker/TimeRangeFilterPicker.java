/*
 * Lets the user choose a start and an end date-time for an activity time-range filter and keeps a
 * shared filter collection in step with that choice. After inflation, onFinishInflate wraps the
 * two child rows and wires their taps to listeners that open a date-time dialog seeded from the
 * bound TimeRangePicker. Each chosen date is shown on its row, stored in the picker as epoch
 * milliseconds and handed to dispatchSelection, which adds or removes the one TimeRangeFilter in
 * the host's PickerCollection. Inflation must finish and the host delegate must be set before
 * bindViewModel runs, since both are used there.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.filterpicker.pickers.timerangepicker;

import app.filter.time.TimeRangeFilter;
import app.filter.time.TimeRangePicker;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import picker.DateTimePicker;

import app.accessibility.ScheduleTimeFormat;

import com.jaltatia.hellotp.features.activitycenterold.list.filterpicker.pickers.ActivityFilterPickerView;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.resources4.ViewIds;
import app.resources4.StringIds;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.activitycenter.filter.PickerCollection;
import app.activitycenter.filter.PickerHost;

import app.config.FilterLimits;

import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;

public class TimeRangeFilterPicker extends FrameLayout implements ActivityFilterPickerView {

    /**
     * Holds the start and end values; null until bindViewModel, so the tap listeners and
     * getViewModel depend on a prior bind.
     */
    private TimeRangePicker pickerViewModel;
    private PickerHost activityFilterDelegate;
    /**
     * Row wrappers created in onFinishInflate; calling bindViewModel before inflation finishes
     * would dereference null here.
     */
    private ControlRow startTimeView;
    private ControlRow endTimeView;

    /**
     * The pattern is fixed to English, so month names stay English whatever the device locale; for
     * example 3 March at 14:05 prints as "3 Mar, 02:05 PM".
     */
    DateFormat dateTimeFormat12 = new SimpleDateFormat("d MMM, hh:mm a", Locale.ENGLISH);

    /**
     * The same moment prints as "3 Mar, 14:05" on a device set to 24-hour time.
     */
    DateFormat dateTimeFormat24 = new SimpleDateFormat("d MMM, HH:mm", Locale.ENGLISH);

    DateFormat dateFormat = new SimpleDateFormat("d MMM", Locale.ENGLISH);

    /**
     * One filter instance per view, reused for every dispatch, so the collection receives or loses
     * that same object each time.
     */
    private TimeRangeFilter rangeFilter;

    private OnClickListener startClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            DateTimePicker startDateTimePicker = new DateTimePicker.Builder(getContext(), new DateTimePicker.OnDateSetListener() {
                @Override
                public void onDateSet(Date date) {
                    startTimeView.setValueText(formatDateTime(date));
                    startTimeView.setValueOverride(formatTimeLabel(date));
                    // Stores milliseconds rather than the Date, matching the long values that
                    // bindViewModel reads back with getStart and getEnd.
                    pickerViewModel.setStart(date.getTime());
                    dispatchSelection(pickerViewModel);
                }
            }).setMaxValue(FilterLimits.getDefaultLimit() + 1).setInitialDate(pickerViewModel.getStart()).build();
            // With a context that is not an Activity, the dialog is built but never shown, so the
            // tap does nothing.
            if (getContext() instanceof Activity) {
                startDateTimePicker.show((Activity) getContext());
            }
        }
    };

    private OnClickListener endClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            DateTimePicker endDateTimePicker = new DateTimePicker.Builder(getContext(), new DateTimePicker.OnDateSetListener() {
                @Override
                public void onDateSet(Date date) {

                    endTimeView.setValueText(formatDateTime(date));
                    endTimeView.setValueOverride(formatTimeLabel(date));
                    // Each side is set on its own; nothing here checks that the end falls after
                    // the start.
                    pickerViewModel.setEnd(date.getTime());
                    dispatchSelection(pickerViewModel);
                }
            }).setMaxValue(FilterLimits.getDefaultLimit() + 1).setInitialDate(pickerViewModel.getEnd()).build();
            if (getContext() instanceof Activity) {
                endDateTimePicker.show((Activity) getContext());
            }
        }
    };

    public TimeRangeFilterPicker(@NonNull Context context) {
        super(context);
    }

    public TimeRangeFilterPicker(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeRangeFilterPicker(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindViewModel(com.jaltatia.hellotp.features.activitycenterold.list.filterpicker.pickers.FilterPicker viewModel) {
        // Passing any other FilterPicker type fails here with a ClassCastException.
        bindViewModel((TimeRangePicker) viewModel);
    }

    @Override
    public com.jaltatia.hellotp.features.activitycenterold.list.filterpicker.pickers.FilterPicker getViewModel() {
        return getPickerViewModel();
    }

    @Override
    public void setActivityFilterDelegate(PickerHost delegate) {
        activityFilterDelegate = delegate;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        View startTimeContainer = findViewById(ViewIds.start_time);
        View endTimeContainer = findViewById(ViewIds.end_time);

        startTimeView = new ControlRow(startTimeContainer);
        endTimeView = new ControlRow(endTimeContainer);

        startTimeView.bind(new ControlRowModel.Builder()
                .setName(getResources().getString(StringIds.activity_center_time_picker_start_time))
                .setValue(getResources().getString(StringIds.activity_center_time_picker_set_time))
                .setClickListener(startClickListener)
                .build());

        endTimeView.bind(new ControlRowModel.Builder()
                .setName(getResources().getString(StringIds.activity_center_time_picker_end_time))
                .setValue(getResources().getString(StringIds.activity_center_time_picker_set_time))
                .setClickListener(endClickListener)
                .build());

        // Starts both rows with an empty override label, the same state the unset branch of
        // bindViewModel restores.
        startTimeView.setValueOverride("");
        endTimeView.setValueOverride("");

        // Attaches the listeners to the whole container as well, so a tap anywhere on the row
        // opens the dialog.
        startTimeContainer.setOnClickListener(startClickListener);
        endTimeContainer.setOnClickListener(endClickListener);

        rangeFilter = new TimeRangeFilter();
    }

    public void bindViewModel(TimeRangePicker picker) {
        this.pickerViewModel = picker;
        // Zero counts as unset, and both values must be set: if only the start is set, both rows
        // still show the placeholder, though dispatchSelection below still runs with the real
        // values.
        if (picker.getEnd() != 0 && picker.getStart() != 0) {
            startTimeView.setValueText(formatDateTime(new Date(picker.getStart())));
            endTimeView.setValueText(formatDateTime(new Date(picker.getEnd())));
            startTimeView.setValueOverride(formatTimeLabel(new Date(picker.getStart())));
            endTimeView.setValueOverride(formatTimeLabel(new Date(picker.getEnd())));
        } else {
            startTimeView.setValueText(getResources().getString(StringIds.activity_center_time_picker_set_time));
            endTimeView.setValueText(getResources().getString(StringIds.activity_center_time_picker_set_time));
            startTimeView.setValueOverride("");
            endTimeView.setValueOverride("");
        }
        dispatchSelection(picker);
    }

    private String formatDateTime(Date date) {
        // Follows the device's 12- or 24-hour setting each time it is called, so a change takes
        // effect on the next formatting.
        if (android.text.format.DateFormat.is24HourFormat(getContext())) {
            return dateTimeFormat24.format(date);
        } else {
            return dateTimeFormat12.format(date);
        }
    }

    // Spoken label: the day followed by the time of day
    private String formatTimeLabel(Date date) {
        // Builds the spoken label from the day plus minutes since midnight. Example: 14:05 gives
        // 14*60+5 = 845 on any device, so the period of day is carried in the number.
        String dateString = dateFormat.format(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.HOUR_OF_DAY runs 0 to 23, so noon and midnight stay distinct.
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = hours * 60 + calendar.get(Calendar.MINUTE);
        // The override label is the joined day text and clock text, while the visible value uses
        // the date-time formats above.
        return AccessibilityUtilsKt.joinStrings(new String[]{dateString, ScheduleTimeFormat.formatClockTime(getContext(), minutes)});
    }

    private void dispatchSelection(TimeRangePicker picker) {
        // The range is copied before the null check, so the filter keeps the latest values even
        // when there is no collection to update.
        rangeFilter.setRange(picker);
        PickerCollection pickerCollection = activityFilterDelegate.getPickers();
        if (pickerCollection == null) {
            return;
        }
        // Only the start decides membership: clearing the start drops the filter from the
        // collection, whatever the end is.
        if (rangeFilter.isStartSelected()) {
            pickerCollection.addPicker(rangeFilter);
        } else {
            pickerCollection.removePicker(rangeFilter);
        }
    }

    /**
     * Returns null until bindViewModel has run.
     */
    public TimeRangePicker getPickerViewModel() {
        return pickerViewModel;
    }
}
