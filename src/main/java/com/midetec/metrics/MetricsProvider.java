/*
 * Contract for a metrics provider, identified by the name that MetricsFactory registers it under.
 */
package com.midetec.metrics;

public interface MetricsProvider {

    String getName();
}
