/*
 * Orders DayOfWeek values in ascending order of getId by returning the difference of the two ids.
 */
package com.midetec.common.date;

import java.util.Comparator;

public class DayOfWeekComparator implements Comparator<DayOfWeek> {

    @Override
    public int compare(DayOfWeek o1, DayOfWeek o2) {
        return o1.getId() - o2.getId();
    }
}
