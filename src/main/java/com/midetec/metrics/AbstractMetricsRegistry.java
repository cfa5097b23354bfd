/*
 * Abstract base for MetricsRegistry implementations; it declares no members of its own.
 */
package com.midetec.metrics;

public abstract class AbstractMetricsRegistry implements MetricsRegistry {
}
