/*
 * Contract for a metrics context that exposes its namespace and its metrics provider.
 */
package com.midetec.metrics;

public interface MetricsContext {

  String getNamespace();

  MetricsProvider getProvider();

}
