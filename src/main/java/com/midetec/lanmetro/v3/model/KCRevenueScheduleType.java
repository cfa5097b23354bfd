/*
 * Four revenue schedules: never, evenly, at_range_end and at_range_start.
 */
package com.midetec.lanmetro.v3.model;

public enum KCRevenueScheduleType {
  never,
  evenly,
  at_range_end,
  at_range_start
}
