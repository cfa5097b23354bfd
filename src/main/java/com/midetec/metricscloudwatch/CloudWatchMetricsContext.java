/*
 * MetricsContext for CloudWatch that holds a namespace, its provider, a Codahale MetricRegistry
 * and a CloudWatchReporter, plus storage resolution, report interval and metrics config. Each
 * field is read through a getter, and the class itself sets none of them.
 */
package com.midetec.metricscloudwatch;

import com.blacklocus.metrics.CloudWatchReporter;
import com.codahale.metrics.MetricRegistry;
import com.midetec.common.utils.Utils;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.MetricsCollectionConfig;
import com.midetec.iot.config.MetricsConfig;
import com.midetec.metrics.MetricsContext;

public class CloudWatchMetricsContext implements MetricsContext {

  private String namespace;
  private CloudWatchMetricsProvider provider;
  private MetricRegistry registry;
  private CloudWatchReporter reporter;
  private Integer storageResolution;
  private Integer reportInterval;
  private MetricsConfig metricsConfig;

  public MetricRegistry getRegistry() {
    return registry;
  }

  public String getNamespace() {
    return namespace;
  }

  /**
   * Narrows the interface's return type to CloudWatchMetricsProvider.
   */
  public CloudWatchMetricsProvider getProvider() {
    return provider;
  }

  public CloudWatchReporter getReporter() {
    return reporter;
  }

  public Integer getStorageResolution() {
    return storageResolution;
  }

  public Integer getReportInterval() {
    return reportInterval;
  }

  public MetricsConfig getMetricsConfig() {
    return metricsConfig;
  }

  /**
   * Reads the prefix from the global configuration on every call rather than from this context's
   * fields. A missing metrics collection section and a null prefix inside it both yield null,
   * since the default passed is null.
   */
  public String getNamespacePrefix() {
    MetricsCollectionConfig collectionConfig = Configuration.getConfig().getMetricsCollection();
    if (collectionConfig == null) {
      return null;
    }
    return Utils.valueOrDefault(collectionConfig.getNamespacePrefix(), (String) null);
  }

  public static final class Builder {

  }
}
