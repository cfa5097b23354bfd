/*
 * A concrete registry that adds nothing to CloudWatchMetricsRegistry.
 */
package com.midetec.metricscloudwatch.model;

public class CommonCloudWatchMetricsRegistry extends CloudWatchMetricsRegistry
{

    public CommonCloudWatchMetricsRegistry()
    {
        super();
    }
}
