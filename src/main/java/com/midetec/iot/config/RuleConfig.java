/*
 * Holds rule execution settings: a pool size, an execution timeout and an optional event
 * subscription.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

public class RuleConfig
{
    @Element(name = "EventListener", required = false)
    private EventBusSubscriberConfig eventListener;

    /**
     * ExecutionTimeout and PoolSize default to required, so parsing fails if either is missing. No
     * unit or range is enforced here, so zero or negative values pass through.
     */
    @Element(name = "ExecutionTimeout")
    private Integer executionTimeout;

    @Element(name = "PoolSize")
    private Integer poolSize;

    public EventBusSubscriberConfig getEventListener()
    {
        return eventListener;
    }

    public Integer getExecutionTimeout()
    {
        return executionTimeout;
    }

    public Integer getPoolSize()
    {
        return poolSize;
    }

    public void setEventListener(EventBusSubscriberConfig eventListener)
    {
        this.eventListener = eventListener;
    }

    public void setExecutionTimeout(Integer executionTimeout)
    {
        this.executionTimeout = executionTimeout;
    }

    public void setPoolSize(Integer poolSize)
    {
        this.poolSize = poolSize;
    }
}
