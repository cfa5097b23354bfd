/*
 * Tells whether at least a given number of whole days have passed since a millisecond timestamp.
 */
package app.rating;

import android.text.format.DateUtils;

abstract class DateUtils2 {

    public static boolean hasElapsedDays(long startTimeStamp, int minimum) {
        final long now = System.currentTimeMillis();
        // With minimum 3 this needs 259,200,000 ms; a start time in the future gives false.
        return (now - startTimeStamp) >= (minimum * DateUtils.DAY_IN_MILLIS);
    }
}
