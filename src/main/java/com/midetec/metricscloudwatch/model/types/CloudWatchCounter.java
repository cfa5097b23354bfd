/*
 * Wraps a named Dropwizard Counter as an SDKCounter, and getCount reads straight through to it.
 */
package com.midetec.metricscloudwatch.model.types;

import com.codahale.metrics.Counter;
import com.midetec.metrics.types.SDKCounter;

public class CloudWatchCounter implements SDKCounter
{
    private String name;
    private Counter counter;

    public static final class Builder
    {
    }

    public String getName()
    {
        return this.name;
    }

    public Counter getCounter()
    {
        return this.counter;
    }

    /**
     * Throws NullPointerException while no counter is held.
     */
    public long getCount()
    {
        return getCounter().getCount();
    }
}
