package sun.times;

import com.luckycatlabs.sunrisesunset.Zenith;
import com.luckycatlabs.sunrisesunset.calculator.SolarEventCalculator;

import geo.GeoPoint;

import java.util.Calendar;

/**
 * Calculator for Sun rise/set times.
 */
public class SunTimeCalculator
{
    private GeoPoint location;
    private SolarEventCalculator calculator;

    public SunTimeCalculator(GeoPoint location, String timeZone)
    {
        this.location = location;
        // The calculator keeps its own copy of the location; the location field here is not read
        // again by this class.
        calculator = new SolarEventCalculator(location, timeZone);
    }

    /**
     * Gets the sunrise time of this day in the local timezone.
     */
    public Calendar sunrise(Calendar moment)
    {
        // Both methods use the official zenith, so the result is geometric sunrise/sunset rather
        // than any twilight boundary.
        return calculator.computeSunriseCalendar(Zenith.OFFICIAL, moment);
    }

    /**
     * Gets the sunset time of this day in the local timezone.
     */
    public Calendar sunset(Calendar day)
    {
        // The date part of the given day selects which sunset is returned.
        return calculator.computeSunsetCalendar(Zenith.OFFICIAL, day);
    }
}
