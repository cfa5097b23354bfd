/*
 * Binds optional server tuning values from XML: two timeouts held as Long and two thread counts
 * held as Integer. Each is null when its element is absent, and no default is filled in here.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class ServerConfig {

    /**
     * The XML tag carries the Ms suffix, while the property and accessor names drop it.
     */
    @Element(name = "DrainingTimeoutMs", required = false)
    private Long drainingTimeout;

    @Element(name = "IdleTimeoutMs", required = false)
    private Long idleTimeout;

    @Element(name = "MaxThreads", required = false)
    private Integer maxThreads;

    @Element(name = "MinThreads", required = false)
    private Integer minThreads;

    public Long getDrainingTimeout() {
        return drainingTimeout;
    }

    public Long getIdleTimeout() {
        return idleTimeout;
    }

    public Integer getMaxThreads() {
        return maxThreads;
    }

    public Integer getMinThreads() {
        return minThreads;
    }

    public void setDrainingTimeout(Long drainingTimeout) {
        this.drainingTimeout = drainingTimeout;
    }

    public void setIdleTimeout(Long idleTimeout) {
        this.idleTimeout = idleTimeout;
    }

    public void setMaxThreads(Integer maxThreads) {
        this.maxThreads = maxThreads;
    }

    public void setMinThreads(Integer minThreads) {
        this.minThreads = minThreads;
    }
}
