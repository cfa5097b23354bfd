/*
 * Pairs a name with a Dropwizard Meter behind SDKMeter and exposes its mean, 1-minute, 5-minute
 * and 15-minute rates. Each rate is read directly from the current meter.
 */
package com.midetec.metricscloudwatch.model.types;

import com.codahale.metrics.Meter;
import com.midetec.metrics.types.SDKMeter;

public class CloudWatchMeter implements SDKMeter
{
    private String name;
    private Meter meter;

    public static final class Builder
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

    public Meter getMeter()
    {
        return meter;
    }

    public void setMeter(Meter meter)
    {
        this.meter = meter;
    }

    /**
     * Each rate getter goes through getMeter, so calling one before setMeter throws
     * NullPointerException. Rates are events per second, as Dropwizard reports them.
     */
    public double getMeanRate()
    {
        return getMeter().getMeanRate();
    }

    public double getOneMinuteRate()
    {
        return getMeter().getOneMinuteRate();
    }

    public double getFiveMinuteRate()
    {
        return getMeter().getFiveMinuteRate();
    }

    public double getFifteenMinuteRate()
    {
        return getMeter().getFifteenMinuteRate();
    }
}
