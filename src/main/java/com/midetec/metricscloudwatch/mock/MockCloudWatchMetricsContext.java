/*
 * A metrics context that takes no namespace. The field is never assigned here, so getNamespace
 * returns null. Each getProvider call builds a new MockCloudWatchMetricsProvider.
 */
package com.midetec.metricscloudwatch.mock;

import com.midetec.common.logging.SDKLogger;
import com.midetec.metricscloudwatch.CloudWatchMetricsContext;

public class MockCloudWatchMetricsContext extends CloudWatchMetricsContext
{
    private static final SDKLogger log = SDKLogger.getLogger(MockCloudWatchMetricsContext.class);
    private String namespace;

    public MockCloudWatchMetricsContext(){
        log.info("Initializing mock metrics provider. No namespace provided.");
    }
    @Override
    public String getNamespace()
    {
        return namespace;
    }

    @Override
    public MockCloudWatchMetricsProvider getProvider()
    {
        return new MockCloudWatchMetricsProvider();
    }
}
