/*
 * Keeps an enabled flag and one list of entries per day of the week.
 */
package model;

import java.time.DayOfWeek;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class WeekSchedule2 {

    private boolean enabled;
    private Map<DayOfWeek, List> schedules = new EnumMap(DayOfWeek.class);

    public Map<DayOfWeek, List> getSchedules() {
        return schedules;
    }

    public List getSchedule(DayOfWeek dayOfWeek) {
        // A day never set has no entry; Collections.unmodifiableList throws NullPointerException
        // on that null.
        return Collections.unmodifiableList(schedules.get(dayOfWeek));
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean flag) {
        enabled = flag;
    }

    public void setSchedule(DayOfWeek dayOfWeek, List schedule) {
        // Copies the caller's list so later changes to it don't leak in. A null list stores an
        // empty one.
        List newSchedules = new ArrayList();
        if (schedule != null)
            newSchedules.addAll(schedule);

        schedules.put(dayOfWeek, newSchedules);
    }
}
