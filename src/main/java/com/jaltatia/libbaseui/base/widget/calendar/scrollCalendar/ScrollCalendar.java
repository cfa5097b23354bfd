/*
 * Builds a Sunday-first month grid for the year and month held in shownYear and shownMonth. Each
 * setter for the current date, mark list or selected day rebuilds that page in place, so the page
 * on screen stays the same. showMonth is the one place cells are made: it pads the first row with
 * blank views, then adds one cell per day, taking its selected, bold and enabled state from the
 * stored fields. A click selects the day, which redraws the grid, and then notifies the listeners.
 */
package com.jaltatia.libbaseui.base.widget.calendar.scrollCalendar;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

import com.jaltatia.libbaseui.base.widget.calendar.CalendarDay;

import java.util.Calendar;
import java.util.List;

import ui.callback.CalendarListener;
import ui.callback.DatePickerListener;

/**
 * Month grid of day cells, seven a row. Days in the mark list are bold, the selected day is
 * checked, and days after the current date can't be picked. A pick goes to both listeners; the
 * month passed on counts from 1, as in CalendarDay.
 */
public class ScrollCalendar extends GridLayout {
    private DatePickerListener monthDateClickListener;
    private CalendarListener monthSelectedListener;
    private CalendarDay currentDate;
    private CalendarDay selectedDay;
    /**
     * Matched with contains, so it must hold CalendarDay values equal to the days shown; null
     * means no day is bold.
     */
    private List markDays;
    private int shownYear;
    private int shownMonth;

    public ScrollCalendar(Context context) {
        this(context, null);
    }

    public ScrollCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(7);
        Calendar today = Calendar.getInstance();
        // Calendar months start at 0, so 1 is added to match CalendarDay.
        currentDate = new CalendarDay(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        showMonth(currentDate.getYear(), currentDate.getMonth());
    }

    public void setMonthDateClickListener(DatePickerListener listener) {
        monthDateClickListener = listener;
    }

    public void setOnMonthSelectedListener(CalendarListener listener) {
        monthSelectedListener = listener;
    }

    public void setCurrentDate(CalendarDay currentDate) {
        this.currentDate = currentDate;
        // Re-renders the shown page so cells after the new date become disabled or enabled again.
        showMonth(shownYear, shownMonth);
    }

    public void setCalendarDate(Calendar date) {
        // Converts the 0-based Calendar month to the 1-based month showMonth expects.
        showMonth(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1);
    }

    public void setMarkDays(List markDays) {
        this.markDays = markDays;
        showMonth(shownYear, shownMonth);
    }

    public void setSelectedDay(CalendarDay selectedDay) {
        this.selectedDay = selectedDay;
        showMonth(shownYear, shownMonth);
    }

    public void setSelectMonth(CalendarDay month) {
        showMonth(month.getYear(), month.getMonth());
    }

    private void showMonth(int year, int month) {
        shownYear = year;
        shownMonth = month;
        removeAllViews();
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time fields, so only the date set below counts.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // Blank cells before day 1 put it in its weekday column with Sunday first: if the 1st is a
        // Wednesday (DAY_OF_WEEK 4), 4 - 1 = 3 blanks are added.
        int leading = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        for (int i = 0; i < leading; i++) {
            addView(new TextView(getContext()));
        }
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            CalendarDay day = new CalendarDay(year, month, d);
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setText(String.valueOf(d));
            // Data-class equality compares year, month and day, so a selected day from another
            // month checks no cell here.
            cell.setSelected(day.equals(selectedDay));
            if (markDays != null && markDays.contains(day)) {
                cell.setTypeface(Typeface.DEFAULT_BOLD);
            }
            // Days after currentDate are disabled and take no clicks; a null currentDate leaves
            // every day enabled.
            cell.setEnabled(!isAfter(day, currentDate));
            cell.setOnClickListener(v -> onDayClick(day));
            addView(cell);
        }
    }

    private void onDayClick(CalendarDay day) {
        // The grid is rebuilt with the new selection before either listener runs.
        setSelectedDay(day);
        if (monthDateClickListener != null) {
            monthDateClickListener.onDateSet(day.getYear(), day.getMonth(), day.getDay());
        }
        if (monthSelectedListener != null) {
            monthSelectedListener.setDaySelectedListener(day);
        }
    }

    /**
     * Compares year, then month, then day. With a limit of day 10 of month 5, day 11 of month 5 in
     * the same year is after it, while any day of month 4 is not.
     */
    private static boolean isAfter(CalendarDay day, CalendarDay limit) {
        if (limit == null) {
            return false;
        }
        if (day.getYear() != limit.getYear()) {
            return day.getYear() > limit.getYear();
        }
        if (day.getMonth() != limit.getMonth()) {
            return day.getMonth() > limit.getMonth();
        }
        return day.getDay() > limit.getDay();
    }
}
