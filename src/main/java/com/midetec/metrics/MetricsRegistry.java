/*
 * Marker interface for metrics registries; it declares no methods.
 */
package com.midetec.metrics;

public interface MetricsRegistry {

}
