/*
 * Time units a metric can be reported in: seconds, microseconds or milliseconds.
 */
package com.midetec.metrics.model;

public enum MetricsStandardUnit {
  Seconds,
  Microseconds,
  Milliseconds
}
