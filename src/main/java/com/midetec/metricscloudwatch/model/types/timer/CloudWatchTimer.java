/*
 * Pairs a name with a Dropwizard Timer behind SDKTimer. getCount returns how many timings the
 * timer has recorded.
 */
package com.midetec.metricscloudwatch.model.types.timer;

import com.codahale.metrics.Timer;
import com.midetec.metrics.types.timer.SDKTimer;

public class CloudWatchTimer implements SDKTimer
{
    private String name;
    private Timer timer;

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

    public Timer getTimer()
    {
        return timer;
    }

    public void setTimer(Timer timer)
    {
        this.timer = timer;
    }

    /**
     * Reads the field directly, so it throws NullPointerException until setTimer has supplied a
     * timer.
     */
    public long getCount()
    {
        return this.timer.getCount();
    }
}
