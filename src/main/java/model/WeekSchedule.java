/*
 * Pairs a list of weekdays with a Schedule that stores the same days as a raw set, and gives both
 * fields JSON names for Gson. Each constructor derives one form from the other through
 * BitwiseWeekDayUtils, and copy builds a new instance from the schedule's times and the day list.
 */
package model;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.libtapocameranetwork.model.BitwiseWeekDay;
import com.jaltatia.libtapocameranetwork.model.BitwiseWeekDayUtils;
import com.jaltatia.libtapocameranetwork.model.Schedule;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WeekSchedule {
    @SerializedName("days")
    private List<BitwiseWeekDay> days = new ArrayList<>();
    @SerializedName("schedule")
    private Schedule schedule;

    /**
     * The days are copied into the owned list before being turned into the raw set.
     */
    public WeekSchedule(int startHour, int startMinute, int endHour, int endMinute, List<BitwiseWeekDay> days) {
        this.days.addAll(days);
        this.schedule = new Schedule(startHour, startMinute, endHour, endMinute, BitwiseWeekDayUtils.daysToRawSet(days));
    }

    public WeekSchedule copy() {
        // The copy's raw day set is derived again from days rather than read from the schedule;
        // schedule must be non-null here.
        return new WeekSchedule(this.schedule.getStartHour(), this.schedule.getStartMinute(), this.schedule.getEndHour(), this.schedule.getEndMinute(), this.days);
    }

    public Schedule getSchedule() {
        return this.schedule;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        WeekSchedule weekSchedule = (WeekSchedule) obj;
        // List equality depends on the order of the days as well as their content.
        return Objects.equals(this.schedule, weekSchedule.schedule) && Objects.equals(this.days, weekSchedule.days);
    }

    public int hashCode() {
        return Objects.hash(this.schedule, this.days);
    }

    /**
     * schedule is kept by reference, and its type supplies the days; a null schedule throws here.
     */
    public WeekSchedule(Schedule schedule) {
        this.schedule = schedule;
        this.days.addAll(BitwiseWeekDayUtils.daysFromRawSet(schedule.getType()));
    }
}
