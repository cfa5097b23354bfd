/*
 * Holds one running Dropwizard Timer.Context behind SDKTimerContext, so a caller can later stop it
 * and record the elapsed time on its timer.
 */
package com.midetec.metricscloudwatch.model.types.timer;

import com.codahale.metrics.Timer;
import com.midetec.metrics.types.timer.SDKTimerContext;

public class CloudWatchTimerContext implements SDKTimerContext
{
    private Timer.Context timerContext;

    public void setTimerContext(Timer.Context timerContext)
    {
        this.timerContext = timerContext;
    }

    public Timer.Context getTimerContext()
    {
        return this.timerContext;
    }
}
