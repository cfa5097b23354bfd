/*
 * Marker interface for gauge metrics, extending SDKMetric with no methods.
 */
package com.midetec.metrics.types;

import com.midetec.metrics.SDKMetric;

public interface SDKGauge extends SDKMetric {

}
