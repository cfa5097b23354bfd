/*
 * Common marker interface that the counter, gauge, histogram, meter and timer types extend.
 */
package com.midetec.metrics;

public interface SDKMetric {


}
