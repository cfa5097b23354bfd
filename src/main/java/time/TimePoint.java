package time;

import java.io.Serializable;
import java.util.Locale;

/**
 * A time of a 12 hour clock: the minutes past twelve (0 to 720) and whether it is before noon.
 */
public class TimePoint implements Serializable {
    private final boolean am;
    private final int minutes;

    public TimePoint(boolean am, int minutes) {
        this.am = am;
        this.minutes = minutes;
    }

    public boolean isAm() {
        return am;
    }

    public int getMinutes() {
        return minutes;
    }

    /** "h:mm" of minutes on a 12 hour clock: 0 and 720 read 12:00, 90 reads 1:30. */
    public static String formatMinutes(int minutes) {
        int hour = (minutes / 60) % 12;
        return String.format(Locale.US, "%d:%02d", hour == 0 ? 12 : hour, minutes % 60);
    }
}
