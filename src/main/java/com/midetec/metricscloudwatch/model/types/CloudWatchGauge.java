/*
 * Pairs a name with a Dropwizard Gauge of type T so it can be passed around as an SDKGauge. Both
 * values are plain settable fields, and the class adds no logic of its own.
 */
package com.midetec.metricscloudwatch.model.types;

import com.codahale.metrics.Gauge;
import com.midetec.metrics.types.SDKGauge;

public class CloudWatchGauge<T> implements SDKGauge
{
    private String name;
    private Gauge<T> gauge;

    public static final class Builder<T>
    {
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public Gauge<T> getGauge()
    {
        return gauge;
    }

    public void setGauge(Gauge<T> gauge)
    {
        this.gauge = gauge;
    }
}
