/*
 * Shows a date dialog and then, once a day is set, a time dialog. Both write into one Calendar
 * that starts at the current moment. The finished moment goes to the callback only after both
 * dialogs are set. The Builder supplies the callback, the context used for the 12- or 24-hour
 * setting, and an optional latest year.
 */
package com.jaltatia.hellotp.features.activitycenter.list.filterpicker.pickers.timerangepicker.timedatepicker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a day (up to the end of the builder's maximum year) and then a time of that day, and reports
 * the moment picked to its callback.
 */
public class TimePickerPopWin {

    private final Context context;
    private final TimePickerCallback callback;
    private final int maxYear;

    private TimePickerPopWin(Builder builder) {
        this.context = builder.context;
        this.callback = builder.callback;
        this.maxYear = builder.maxYear;
    }

    public void show(final Activity activity) {
        // Shared by both listeners: the date dialog sets the year, month and day, and the time
        // dialog later sets the hour and minute on the same instance. The time dialog therefore
        // opens at the current hour and minute.
        final Calendar picked = Calendar.getInstance();
        DatePickerDialog dateDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
                picked.set(year, month, dayOfMonth);
                new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(android.widget.TimePicker view, int hourOfDay, int minute) {
                        picked.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        picked.set(Calendar.MINUTE, minute);
                        // Seconds and milliseconds are cleared, so picking 14:30 gives exactly
                        // 14:30:00.000 instead of keeping the current seconds.
                        picked.set(Calendar.SECOND, 0);
                        picked.set(Calendar.MILLISECOND, 0);
                        callback.onDateSelected(picked.getTime());
                    }
                }, picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE), DateFormat.is24HourFormat(context)).show();
            }
        }, picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
        // maxYear stays 0 unless setMaxYear is called, and then no upper limit is set. Otherwise
        // the last day that can be picked is December 31 of that year.
        if (maxYear > 0) {
            Calendar max = Calendar.getInstance();
            max.set(maxYear, Calendar.DECEMBER, 31, 23, 59, 59);
            dateDialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        }
        dateDialog.show();
    }

    public interface TimePickerCallback {
        void onDateSelected(Date date);
    }

    public static class Builder {
        private final Context context;
        private final TimePickerCallback callback;
        private int maxYear;

        public Builder(Context context, TimePickerCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        public Builder setMaxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public TimePickerPopWin build() {
            return new TimePickerPopWin(this);
        }
    }
}
