/*
 * Carries optional thread-pool settings read from XML through Simple XML: pool size, maximum queue
 * size, a timeout and a key. Each is left null when its element is missing. The class only stores
 * these values; it builds no executor and applies no defaults, so consumers decide what null
 * means. No unit is stated for the timeout, and none is converted here.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class ExecutorThreadPoolConfig {

    /**
     * No range check is done here, so zero or negative values reach callers exactly as written in
     * the XML.
     */
    @Element(name = "ExecutorThreadPoolMaxQueueSize", required = false)
    private Integer executorThreadPoolMaxQueueSize;

    @Element(name = "ExecutorThreadPoolSize", required = false)
    private Integer executorThreadPoolSize;

    @Element(name = "ExecutorThreadPoolTimeout", required = false)
    private Integer executorThreadPoolTimeout;

    @Element(name = "Key", required = false)
    private String key;

    public Integer getExecutorThreadPoolMaxQueueSize() {
        return executorThreadPoolMaxQueueSize;
    }

    public Integer getExecutorThreadPoolSize() {
        return executorThreadPoolSize;
    }

    public Integer getExecutorThreadPoolTimeout() {
        return executorThreadPoolTimeout;
    }

    public String getKey() {
        return key;
    }

    public void setExecutorThreadPoolMaxQueueSize(Integer executorThreadPoolMaxQueueSize) {
        this.executorThreadPoolMaxQueueSize = executorThreadPoolMaxQueueSize;
    }

    public void setExecutorThreadPoolSize(Integer executorThreadPoolSize) {
        this.executorThreadPoolSize = executorThreadPoolSize;
    }

    public void setExecutorThreadPoolTimeout(Integer executorThreadPoolTimeout) {
        this.executorThreadPoolTimeout = executorThreadPoolTimeout;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
