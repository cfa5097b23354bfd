/*
 * Empty interface for a timer context; unlike the metric types, it does not extend SDKMetric.
 */
package com.midetec.metrics.types.timer;

public interface SDKTimerContext {

}
