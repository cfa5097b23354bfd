/*
 * Bundles what describes one metric: its type, name, context, dimensions, timestamp, sampling name
 * and unit. The class exposes only getters and assigns none of the fields itself, so an instance
 * made with the default constructor reports null for every one of them.
 */
package com.midetec.metrics.model;

import com.midetec.metrics.MetricsContext;

import java.util.List;

public class MetricsOptions {

  private MetricsType metricsType;
  private String name;
  private MetricsContext context;
  private List<MetricsDimension> dimensions;
  private Long timestamp;
  private String samplingName;
  private MetricsStandardUnit unit;

  public MetricsType getMetricsType() {
    return metricsType;
  }

  public String getName() {
    return name;
  }

  public MetricsContext getContext() {
    return context;
  }

  public List<MetricsDimension> getDimensions() {
    return dimensions;
  }

  public Long getTimestamp() {
    return timestamp;
  }

  public String getSamplingName() {
    return samplingName;
  }

  public MetricsStandardUnit getUnit() {
    return unit;
  }

  public static class Builder {
  }
}
