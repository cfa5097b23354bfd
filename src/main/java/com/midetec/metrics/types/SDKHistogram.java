/*
 * Marker interface for histogram metrics, extending SDKMetric with no methods.
 */
package com.midetec.metrics.types;

import com.midetec.metrics.SDKMetric;

public interface SDKHistogram extends SDKMetric {

}
