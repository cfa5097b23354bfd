/*
 * Holds API settings read from XML: logging limits, a logging section, metrics and a list of
 * per-module endpoint configurations looked up by module name.
 */
package com.midetec.iot.config;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class ApiConfig {

    /**
     * These deprecated flat limits stay readable alongside the Logging section; nothing here links
     * the two.
     */
    @Deprecated
    @Element(name = "LoggingMaxCharactersRequest", required = false)
    private Integer loggingMaxCharactersRequest;

    @Deprecated
    @Element(name = "LoggingMaxCharactersResponse", required = false)
    private Integer loggingMaxCharactersResponse;

    @Element(name = "Logging", required = false)
    private ApiLoggingConfig logging;


    /**
     * API endpoints
     */
    @ElementList(inline = true, name = "ApiEndpoint", entry = "ApiEndpoint", required = false)
    private List<ApiEndpointConfig> apiEndpoints;

    @Element(name = "Metrics", required = false)
    private MetricsConfig metrics;

    /**
     * Scans the list in order and returns the first endpoint whose module equals the argument
     * exactly, case-sensitive; later entries with the same module are never returned. Returns null
     * for a null module, when no ApiEndpoint elements were present, or when nothing matches.
     */
    public ApiEndpointConfig getApiEndpointConfig(String module) {
        if (module == null) {
            return null;
        }
        if (apiEndpoints == null) {
            return null;
        }
        for (ApiEndpointConfig apiEndpointConfig : apiEndpoints) {
            // Calling equals on the argument means an entry with a null module is skipped rather
            // than causing a failure.
            if (!module.equals(apiEndpointConfig.getModule())) {
                continue;
            }
            return apiEndpointConfig;
        }
        return null;
    }

    /**
     * Returns the stored list itself, or null when no endpoints were configured.
     */
    public List<ApiEndpointConfig> getApiEndpoints() {
        return apiEndpoints;
    }

    public ApiLoggingConfig getLogging() {
        return this.logging;
    }

    @Deprecated
    public Integer getLoggingMaxCharactersRequest() {
        return loggingMaxCharactersRequest;
    }

    @Deprecated
    public Integer getLoggingMaxCharactersResponse() {
        return loggingMaxCharactersResponse;
    }

    public MetricsConfig getMetrics() {
        return metrics;
    }

    public void setApiEndpoints(List<ApiEndpointConfig> apiEndpoints) {
        this.apiEndpoints = apiEndpoints;
    }

    public void setLogging(ApiLoggingConfig logging) {
        this.logging = logging;
    }

    @Deprecated
    public void setLoggingMaxCharactersRequest(Integer loggingMaxCharactersRequest) {
        this.loggingMaxCharactersRequest = loggingMaxCharactersRequest;
    }

    @Deprecated
    public void setLoggingMaxCharactersResponse(Integer loggingMaxCharactersResponse) {
        this.loggingMaxCharactersResponse = loggingMaxCharactersResponse;
    }

    public void setMetrics(MetricsConfig metrics) {
        this.metrics = metrics;
    }
}
