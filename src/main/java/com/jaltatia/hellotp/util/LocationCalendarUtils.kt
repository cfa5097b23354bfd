/*
 * Turns a stored or given location into sunrise and sunset times, either as Calendars or as
 * minutes of the day, and into the ranges returned by LocalObvoTecValidator. Every calculation
 * first requires a non-null location with valid coordinates and a timezone, and yields null
 * otherwise. The minute helpers then map that null to minute 0 through toMinuteOfDay. Each call
 * builds a new SunTimeCalculator from the location's latitude, longitude and timezone id.
 */
package com.jaltatia.hellotp.util

import app.core.AppController
import com.midetec.iot.authentication.model.Location
import com.midetec.obvotec.android.LocalObvoTecValidator
import java.util.Calendar
import com.luckycatlabs.sunrisesunset.dto.Location as GeoPoint
import location.LocationUtils
import sun.times.SunTimeCalculator

class LocationCalendarUtils {
    companion object {
        /**
         * Today's sunrise for the given location.
         */
        fun getSunrise(location: Location?): Calendar? {
            return calculateSunrise(location, Calendar.getInstance())
        }

        /**
         * Calculated sunrise based on a given calendar
         */
        fun calculateSunrise(location: Location?, date: Calendar): Calendar? {
            // Returns null when any of the three checks fails; date picks the day for which
            // sunrise is computed.
            return if (location != null && LocationUtils.isValidCoordinates(location) && LocationUtils.hasTimezone(location)) {
                SunTimeCalculator(
                    GeoPoint(location.latitude.toDouble(), location.longitude.toDouble()),
                    location.timezoneId
                ).sunrise(date)
            } else null
        }

        fun getSunriseMinutesWithOffset(offset: Int): Int {
            // Reads the device's stored location on every call, so each result follows the latest
            // stored value.
            val deviceManagedLocation = AppController.getInstance().deviceClient.locationStore
            // Example: a 06:42 sunrise gives 402, and an offset of -30 gives 372. Without a usable
            // location the sunrise counts as 0 and the result is just the offset. The sum is not
            // wrapped into 0..1439, so it can go negative or past a day.
            return getSunrise(deviceManagedLocation.getStoredLocation()).toMinuteOfDay() + offset
        }

        /**
         * Uses the same location guard as calculateSunrise and returns the array from
         * LocalObvoTecValidator.sunriseRange unchanged.
         */
        fun getLormeLorStartTimes(location: Location?): Array<Int>? =
            if (location != null && LocationUtils.isValidCoordinates(location) && LocationUtils.hasTimezone(location)) {
                LocalObvoTecValidator.sunriseRange(
                    location,
                    SunTimeCalculator(
                        GeoPoint(
                            location.latitude.toDouble(),
                            location.longitude.toDouble()
                        ),
                        location.timezoneId
                    )
                )
            } else {
                null
            }

        /**
         * Today's sunset for the given location.
         */
        fun getSunset(location: Location?): Calendar? {
            return calculateSunset(location, Calendar.getInstance())
        }

        /**
         * Calculate sunset given a particular calendar.
         */
        fun calculateSunset(location: Location?, date: Calendar): Calendar? {
            return if (location != null && LocationUtils.isValidCoordinates(location) && LocationUtils.hasTimezone(location)) {
                SunTimeCalculator(
                    GeoPoint(location.latitude.toDouble(), location.longitude.toDouble()),
                    location.timezoneId
                ).sunset(date)
            } else null
        }

        fun getSunsetMinutesWithOffset(offset: Int): Int {
            val deviceManagedLocation = AppController.getInstance().deviceClient.locationStore
            // As in the sunrise version, a null sunset counts as minute 0, so the result equals
            // the offset, and the sum is not wrapped.
            return getSunset(deviceManagedLocation.getStoredLocation()).toMinuteOfDay() + offset
        }

        /**
         * The sunset counterpart of getLormeLorStartTimes, built on sunsetRange.
         */
        fun getLormeLorEndTimes(location: Location?): Array<Int>? =
            if (location != null && LocationUtils.isValidCoordinates(location) && LocationUtils.hasTimezone(location)) {
                LocalObvoTecValidator.sunsetRange(
                    location,
                    SunTimeCalculator(
                        GeoPoint(
                            location.latitude.toDouble(),
                            location.longitude.toDouble()
                        ),
                        location.timezoneId
                    )
                )
            } else {
                null
            }

        /**
         * Reads only the calendar's hour and minute fields, so seconds are dropped; for example,
         * 18:05:59 gives 1085.
         */
        fun Calendar?.toMinuteOfDay(): Int {
            return if (this == null) {
                0
            } else {
                this.get(Calendar.HOUR_OF_DAY) * 60 + this.get(Calendar.MINUTE)
            }
        }
    }
}
