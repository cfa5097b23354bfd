/*
 * Callback that receives a selected CalendarDay from a calendar widget.
 */
package ui.callback;

import com.jaltatia.libbaseui.base.widget.calendar.CalendarDay;

public interface CalendarListener {
    void setDaySelectedListener(CalendarDay date);
}
