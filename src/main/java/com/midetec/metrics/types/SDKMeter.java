/*
 * Marker interface for meter metrics, extending SDKMetric with no methods.
 */
package com.midetec.metrics.types;

import com.midetec.metrics.SDKMetric;

public interface SDKMeter extends SDKMetric {


}
