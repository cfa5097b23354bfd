/*
 * MetricsProvider whose fixed name, cloudwatch, is one of the names MetricsFactory accepts when
 * registering.
 */
package com.midetec.metricscloudwatch;

import com.midetec.common.logging.SDKLogger;
import com.midetec.metrics.MetricsProvider;

public class CloudWatchMetricsProvider implements MetricsProvider {

  private static final SDKLogger logger = SDKLogger.getLogger(CloudWatchMetricsProvider.class);

  @Override
  public String getName() {
    // This must stay cloudwatch, or MetricsFactory.register rejects the provider.
    return "cloudwatch";
  }
}
