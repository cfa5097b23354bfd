/*
 * Lower-case names for the five kinds of metric the SDK models.
 */
package com.midetec.metrics.model;

public enum MetricsType {
  counter, gauge, histogram, meter, timer
}
