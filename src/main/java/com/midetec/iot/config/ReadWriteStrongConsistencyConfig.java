/*
 * Holds a retry limit and a wait between retries, both required in the XML.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class ReadWriteStrongConsistencyConfig
{
    /**
     * Primitive ints, so a new instance holds 0 for both until parsing or a setter assigns them;
     * neither value is range-checked here.
     */
    @Element(name = "RetryLimit", required = true)
    private int retryLimit;

    @Element(name = "WaitBetweenRetryInMs", required = true)
    private int waitBetweenRetryInMs;

    public int getRetryLimit()
    {
        return retryLimit;
    }

    public int getWaitBetweenRetryInMs()
    {
        return waitBetweenRetryInMs;
    }

    public void setRetryLimit(int retryLimit)
    {
        this.retryLimit = retryLimit;
    }

    public void setWaitBetweenRetryInMs(int waitBetweenRetryInMs)
    {
        this.waitBetweenRetryInMs = waitBetweenRetryInMs;
    }

}
