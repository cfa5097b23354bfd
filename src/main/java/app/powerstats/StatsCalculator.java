/*
 * Accumulates daily stats into totals for the 7 and 30 days before today and picks out today's
 * value. The constructor fixes today's date and builds both date windows once, so the windows
 * always start at yesterday relative to construction. processMonthData may be called once per
 * month list and adds to the running totals. computeAverages should run after all lists are
 * processed. reset clears the sums but keeps the dates.
 */
package app.powerstats;

import android.util.Log;

import com.jaltatia.common.CalendarUtils;
import com.midetec.iot.devices.common.Stat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StatsCalculator {

    private final String tag = StatsCalculator.class.getSimpleName();

    /**
     * Package-private accumulators filled by processMonthData and cleared by reset.
     */
    double todayValue = 0, total30Days = 0, total7Days = 0;
    /**
     * Counted per matched day but not used by computeAverages, which divides by fixed day counts.
     */
    int count7Days = 0, count30Days = 0;
    double avg30Days = 0, avg7Days = 0;

    private int month, year, day;
    private int lastMonth, lastYear;
    private List<Calendar> last30Days;
    private List<Calendar> last7Days;
    private Calendar calendar;
    private boolean monthChanged = false;
    private boolean yearChanged = false;

    public StatsCalculator() {
        initialize();
    }

    private void initialize() {
        calendar = Calendar.getInstance();
        year = CalendarUtils.getYear(calendar);
        month = CalendarUtils.getMonth(calendar);
        day = CalendarUtils.getDayOfMonth(calendar);
        // Always the previous calendar year, whatever the current month.
        lastYear = year - 1;
        lastMonth = month - 1;
        // Wraps the previous month: when month is 1, lastMonth becomes 12.
        if (lastMonth <= 0) lastMonth = 12;
        buildDateWindows(calendar);
    }

    // Steps back one day at a time; the first 7 days also form the weekly window.
    private void buildDateWindows(Calendar now) {
        last30Days = new ArrayList<>();
        last7Days = new ArrayList<>();
        // temp below is the same object as now, so the passed calendar (the calendar field) ends
        // up 30 days earlier; origin keeps the starting date for the comparisons at the end.
        Calendar origin = (Calendar) now.clone();

        Calendar temp = now;
        for (int i = 0; i < 30; i++) {
            temp.add(Calendar.DATE, -1);
            // Each entry needs its own clone; adding temp itself would leave every entry pointing
            // at the final date.
            Calendar temp2 = (Calendar) temp.clone();
            last30Days.add(temp2);
            // The weekly window holds the same Calendar objects as the first seven entries of the
            // 30-day window.
            if (i < 7) last7Days.add(temp2);
        }

        // Compares the start date with the oldest day in the window: on March 15 the oldest day is
        // February 13 (non-leap year), so monthChanged is true; on January 31 it is January 1, so
        // it is false.
        monthChanged = CalendarUtils.getMonth(origin) != CalendarUtils.getMonth(temp);
        yearChanged = CalendarUtils.getYear(origin) != CalendarUtils.getYear(temp);
    }

    public void computeAverages() {
        // Divisors are fixed at 30 and 7 regardless of how many days had data, so a 30-day total
        // of 60 gives 2.0 even if only three days were reported.
        if (total30Days == 0) {
            avg30Days = 0;
        } else {
            avg30Days = total30Days / 30;
        }

        if (total7Days == 0) {
            avg7Days = 0;
        } else {
            avg7Days = total7Days / 7;
        }
    }

    public double getTodayValue() {
        return todayValue;
    }

    public double getAvg30Days() {
        return avg30Days;
    }

    public double getTotal30Days() {
        return total30Days;
    }

    public double getAvg7Days() {
        return avg7Days;
    }

    public double getTotal7Days() {
        return total7Days;
    }

    public int getMonth2() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public int getLastMonth() {
        return lastMonth;
    }

    public int getLastYear() {
        return lastYear;
    }

    public boolean isMonthChanged() {
        return monthChanged;
    }

    public boolean isYearChanged() {
        return yearChanged;
    }

    public void processMonthData(List<Stat> monthData) {
        Log.d(tag, "process MonthData");
        if (monthData == null || monthData.isEmpty()) return;

        // Every stat in the list is matched using the first entry's month, so each list must hold
        // one month's data.
        if (monthData.get(0).getMonth() == null) return;
        int curMonth = monthData.get(0).getMonth();

        for (Stat stat : monthData) {

            // A stat with a null value or day ends processing of the whole list, keeping totals
            // already added from earlier entries.
            if (stat.getStat() == null || stat.getDay() == null) return;

            int day = stat.getDay();
            double value = stat.getStat();

            // Days match on month and day only, not year, and negative values are skipped; within
            // 30 consecutive days a month-day pair occurs once, so each stat adds at most once per
            // window.
            for (Calendar cal : last30Days) {
                if (curMonth == CalendarUtils.getMonth(cal) &&
                        day == CalendarUtils.getDayOfMonth(cal) && value >= 0) {
                    total30Days += value;
                    count30Days++;
                }
            }

            for (Calendar cal : last7Days) {
                if (curMonth == CalendarUtils.getMonth(cal) &&
                        day == CalendarUtils.getDayOfMonth(cal) && value >= 0) {
                    total7Days += value;
                    count7Days++;
                }
            }

            // Today is outside both windows, so its value is kept separately; unlike the totals,
            // negative values are not excluded here.
            if (this.day == day && this.month == curMonth) {
                todayValue = stat.getStat();
            }
        }
    }

    /**
     * Clears sums, counts and averages only; the date windows, month, year and change flags keep
     * their constructed values.
     */
    public void reset() {
        avg30Days = 0;
        avg7Days = 0;
        todayValue = 0;
        total30Days = 0;
        total7Days = 0;
        count30Days = 0;
        count7Days = 0;
    }
}
