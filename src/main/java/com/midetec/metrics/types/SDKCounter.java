/*
 * Marker interface for counter metrics, extending SDKMetric with no methods.
 */
package com.midetec.metrics.types;

import com.midetec.metrics.SDKMetric;

public interface SDKCounter extends SDKMetric {

}
