/*
 * Simple XML binds the optional Id, Async and ExecutorThreadPoolSize elements into this holder.
 * Any getter can return null when its element is absent, so each reader must pick its own default.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * An event bus: its id, and whether it dispatches on a thread pool of the given size.
 */
@Root
public class EventBusConfig {

    @Element(name = "Id", required = false)
    private String id;

    /**
     * Boxed, so a missing Async element stays null rather than false, which keeps "unset" apart
     * from "off".
     */
    @Element(name = "Async", required = false)
    private Boolean async;

    @Element(name = "ExecutorThreadPoolSize", required = false)
    private Integer executorThreadPoolSize;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getAsync() {
        return async;
    }

    public void setAsync(Boolean async) {
        this.async = async;
    }

    public Integer getExecutorThreadPoolSize() {
        return executorThreadPoolSize;
    }

    public void setExecutorThreadPoolSize(Integer executorThreadPoolSize) {
        this.executorThreadPoolSize = executorThreadPoolSize;
    }
}
