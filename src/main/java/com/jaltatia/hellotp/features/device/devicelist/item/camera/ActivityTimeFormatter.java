/*
 * Turns past timestamps into short relative phrases for camera list items, using localized strings
 * from the Android context. Both public methods subtract the timestamp from the current clock and
 * cut the difference into whole minutes, hours and days by integer division. They then pick one of
 * these buckets: under a minute, minutes, hours, days under a week, a month-and-day date under 31
 * days, or a fixed older-than message. The date bucket goes through formatMonthDay, which reads
 * the month abbreviations resolved once in the constructor.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.camera;

import android.content.Context;

import app.resources4.StringIds;
import app.resources4.StringResIds;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class ActivityTimeFormatter {

  private Context context;
  /**
   * Twelve abbreviations in calendar order, so index 0 is January; formatMonthDay indexes it
   * directly with Calendar.MONTH.
   */
  private String[] monthAbbreviations;

  /**
   * Formats timestamps for camera list items. Translated strings come from the given context.
   * 
   * @param context the context used to resolve strings
   */
  public ActivityTimeFormatter(Context context) {
    this.context = context;
    // Resolved once here, so a later locale change is not reflected in these abbreviations until a
    // new formatter is built.
    this.monthAbbreviations = new String[] {
        context.getString(StringIds.january_abbr),
        context.getString(StringIds.february_abbr),
        context.getString(StringIds.march_abbr),
        context.getString(StringIds.april_abbr),
        context.getString(StringIds.may_abbr),
        context.getString(StringIds.june_abbr),
        context.getString(StringIds.july_abbr),
        context.getString(StringIds.august_abbr),
        context.getString(StringIds.september_abbr),
        context.getString(StringIds.october_abbr),
        context.getString(StringIds.november_abbr),
        context.getString(StringIds.december_abbr)
    }; 
  }

  /**
   * Format a activity time with a sliding window example: "35 minutes ago".
   * 
   * @param timestamp UTC timestamp in seconds from epoch (January 1, 1970)
   * @return a string representation of the activity time
   */
  public String formatLastActivity(long timestamp) {
    // Input is in seconds, unlike formatSnapshotTime, which takes milliseconds.
    long timestampMs = TimeUnit.SECONDS.toMillis(timestamp);
    long delta = System.currentTimeMillis() - timestampMs;
    // Each unit is truncated: 2 h 30 min ago gives 9,000,000 ms, 9000 s, 150 minutes, 2 hours and
    // 0 days, so the plural hours string with 2.
    long deltaSeconds = delta / 1000;
    long deltaMinutes = deltaSeconds / 60;
    long deltaHours = deltaMinutes / 60;
    long deltaDays = deltaHours / 24;
    // A timestamp in the future gives a negative delta and also lands here.
    if (deltaMinutes < 1) {
      return context.getString(StringIds.activity_detected_less_than_1_min_ago);
    }else if (deltaMinutes < 60) {
      return context.getString(StringIds.activity_detected_x_min_ago, deltaMinutes);
    } else if (deltaHours < 24) {
      // Only exactly 1 hour takes the singular string; days below use the same split.
      if (deltaHours < 2) {
        return context.getString(StringIds.activity_detected_x_hour_ago, deltaHours);
      }
      return context.getString(StringIds.activity_detected_x_hours_ago, deltaHours);
    } else if (deltaDays < 7) {
      if (deltaDays < 2) {
        return context.getString(StringIds.activity_detected_x_day_ago, deltaDays);
      }
      return context.getString(StringIds.activity_detected_x_days_ago, deltaDays);
    } else if (deltaDays < 31) {
      // From 7 to 30 whole days the date is shown instead of a count, in the device's default time
      // zone.
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(timestampMs);
      return context.getString(StringIds.last_activity_on, formatMonthDay(calendar));
    }
    // Reached at 31 or more whole days.
    return context.getString(StringIds.no_activity_last_30_days);
  }


  /**
   * Formats the camera snapshot timestamp
   *
   * @param timestamp the snapshot timestamp in milliseconds
   * @return the formatted snapshot timestamp
   */
  public String formatSnapshotTime(long timestamp) {
    long delta = System.currentTimeMillis() - timestamp;
    long deltaSeconds = delta / 1000;
    long deltaMinutes = deltaSeconds / 60;
    long deltaHours = deltaMinutes / 60;
    long deltaDays = deltaHours / 24;

    if (deltaMinutes < 60) {
      // A zero or negative minute count, including a future timestamp, gives the
      // less-than-a-minute text.
      if (deltaMinutes <= 0) {
        return context.getResources().getString(StringIds.text_less_than_1_min_ago);
      }
      // The count is passed twice: cast to int to select the plural form, and as the long format
      // argument.
      return context.getResources().getQuantityString(StringResIds.snapshot_timestamp_min_ago, (int)deltaMinutes, deltaMinutes);
    } else if (deltaHours < 24) {
      return context.getResources().getQuantityString(StringResIds.snapshot_timestamp_hour_ago, (int)deltaHours, deltaHours);
    } else if (deltaDays < 7) {
      return context.getResources().getQuantityString(StringResIds.snapshot_timestamp_day_ago, (int)deltaDays, deltaDays);
    } else if (deltaDays < 31) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(timestamp);
      return context.getString(StringIds.text_on_date, formatMonthDay(calendar));
    }

    return context.getString(StringIds.text_no_refresh_30_days);
  }

  /**
   * Example: 5 March gives MONTH 2, which picks the March abbreviation, then a space and 5.
   */
  private String formatMonthDay(Calendar calendar) {
    int monthInt = calendar.get(Calendar.MONTH);
    return monthAbbreviations[monthInt] + " " + Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));
  }

}
