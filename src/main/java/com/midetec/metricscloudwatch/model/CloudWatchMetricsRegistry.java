/*
 * Adds only a logger to AbstractMetricsRegistry, so all registry behaviour is inherited.
 */
package com.midetec.metricscloudwatch.model;

import com.midetec.common.logging.SDKLogger;
import com.midetec.metrics.AbstractMetricsRegistry;

public class CloudWatchMetricsRegistry extends AbstractMetricsRegistry
{

    private static final SDKLogger log = SDKLogger.getLogger(CloudWatchMetricsRegistry.class);


}
