/*
 * A provider named "mock" that registers an instance of itself with MetricsFactory when its class
 * is initialized.
 */
package com.midetec.metricscloudwatch.mock;

import com.midetec.common.logging.SDKLogger;
import com.midetec.metrics.MetricsFactory;
import com.midetec.metricscloudwatch.CloudWatchMetricsProvider;

public class MockCloudWatchMetricsProvider extends CloudWatchMetricsProvider
{
    private static final SDKLogger log = SDKLogger.getLogger(MockCloudWatchMetricsProvider.class);

    /**
     * Runs once per class load, so the first use of this class is enough to register it.
     */
    static
    {
        MetricsFactory.register(new MockCloudWatchMetricsProvider());
    }

    @Override
    public String getName()
    {
        return "mock";
    }
}
