package app.schedule;

import com.midetec.iot.devices.common.Schedule;

import java.util.Comparator;

/** Orders schedules by ascending min (minute of the day). */
public class ScheduleComparator implements Comparator<Schedule> {
    @Override
    public int compare(Schedule o1, Schedule o2) {
        return o1.getMin().compareTo(o2.getMin());
    }
}
