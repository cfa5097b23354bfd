/*
 * Describes one Elasticsearch client connection as read from XML by the Simple XML framework, with
 * plain accessors and no logic of its own. Elements are required by default in Simple XML, so
 * parsing fails when ClusterType, ConnectionTimeoutInMillis, Endpoint, IsMultiThreaded,
 * MaxTotalConnections or ReadTimeoutInMillis is missing. The per-route connection cap and the
 * signer flag are optional and stay null when absent.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class ElasticSearchConfig {

    @Element(name = "ClusterType")
    private String clusterType;

    @Element(name = "ConnectionTimeoutInMillis")
    private Integer connectionTimeoutInMillis;

    @Element(name = "Endpoint")
    private String endpoint;

    @Element(name = "IsMultiThreaded")
    private Boolean isMultiThreaded;

    /**
     * Optional, so a missing MaxTotalConnectionPerRoute element leaves null and readers must check
     * for it before unboxing.
     */
    @Element(name = "MaxTotalConnectionPerRoute", required = false)
    private Integer maxTotalConnectionPerRoute;

    @Element(name = "MaxTotalConnections")
    private Integer maxTotalConnections;

    @Element(name = "ReadTimeoutInMillis")
    private Integer readTimeoutInMillis;

    /**
     * A missing UseAWS4Signer element yields null rather than false, so unboxing the getter result
     * without a null check throws NullPointerException.
     */
    @Element(name = "UseAWS4Signer", required = false)
    private Boolean useAWS4Signer;

    public String getClusterType() {
        return clusterType;
    }

    public Integer getConnectionTimeoutInMillis() {
        return connectionTimeoutInMillis;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public Integer getMaxTotalConnectionPerRoute() {
        return maxTotalConnectionPerRoute;
    }

    public Integer getMaxTotalConnections() {
        return maxTotalConnections;
    }

    /**
     * The accessor is named getMultiThreaded while the field is isMultiThreaded. Binding goes by
     * the annotated field and its IsMultiThreaded element, so neither Java name affects the XML.
     */
    public Boolean getMultiThreaded() {
        return isMultiThreaded;
    }

    public Integer getReadTimeoutInMillis() {
        return readTimeoutInMillis;
    }

    public Boolean getUseAWS4Signer() {
        return useAWS4Signer;
    }

    public void setClusterType(String clusterType) {
        this.clusterType = clusterType;
    }

    public void setConnectionTimeoutInMillis(Integer connectionTimeoutInMillis) {
        this.connectionTimeoutInMillis = connectionTimeoutInMillis;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setMaxTotalConnectionPerRoute(Integer maxTotalConnectionPerRoute) {
        this.maxTotalConnectionPerRoute = maxTotalConnectionPerRoute;
    }

    public void setMaxTotalConnections(Integer maxTotalConnections) {
        this.maxTotalConnections = maxTotalConnections;
    }

    public void setMultiThreaded(Boolean multiThreaded) {
        isMultiThreaded = multiThreaded;
    }

    public void setReadTimeoutInMillis(Integer readTimeoutInMillis) {
        this.readTimeoutInMillis = readTimeoutInMillis;
    }

    public void setUseAWS4Signer(Boolean useAWS4Signer) {
        this.useAWS4Signer = useAWS4Signer;
    }
}
