/*
 * Marker interface for timer metrics, extending SDKMetric with no methods.
 */
package com.midetec.metrics.types.timer;

import com.midetec.metrics.SDKMetric;

public interface SDKTimer extends SDKMetric {

}
