package com.jaltatia.hellotp.features.activitycenter;

import java.util.Calendar;

/**
 * Dates of the activity center's pickers.
 */
public class ActivityCenterHelper {

    /**
     * The current year, from which the time pickers count the years they offer.
     */
    public static int getYearOffset() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
