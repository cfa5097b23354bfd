/*
 * Pairs a name with a Dropwizard Histogram behind the SDKHistogram interface. The class only
 * stores and returns the two values, and callers record and read samples through getHistogram.
 */
package com.midetec.metricscloudwatch.model.types;

import com.codahale.metrics.Histogram;
import com.midetec.metrics.types.SDKHistogram;

public class CloudWatchHistogram implements SDKHistogram
{
    private String name;
    private Histogram histogram;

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

    public Histogram getHistogram()
    {
        return histogram;
    }

    public void setHistogram(Histogram histogram)
    {
        this.histogram = histogram;
    }
}
