/*
 * Describes a Kubernetes cluster read from XML: its name, endpoint, CA certificate, namespace and
 * whether to verify SSL. Each of these elements is optional and reads as null when absent.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class KubernetesClusterConfig {

    @Element(name = "ClusterName", required = false)
    private String clusterName;

    @Element(name = "ClusterEndpoint", required = false)
    private String clusterEndpoint;

    /**
     * CaCert is held as a plain string exactly as read, and this class does not parse it.
     */
    @Element(name = "CaCert", required = false)
    private String caCert;

    @Element(name = "Namespace", required = false)
    private String namespace;

    /**
     * VerifySsl is a boxed Boolean, so leaving the element out gives null rather than false, and
     * what null means is up to the caller.
     */
    @Element(name = "VerifySsl", required = false)
    private Boolean verifySsl;

    public String getClusterName() {
        return clusterName;
    }

    public String getClusterEndpoint() {
        return clusterEndpoint;
    }

    public String getCaCert() {
        return caCert;
    }

    public String getNamespace() {
        return namespace;
    }

    public Boolean getVerifySsl() {
        return verifySsl;
    }

    public void setClusterName(String clusterName) {
        this.clusterName = clusterName;
    }

    public void setClusterEndpoint(String clusterEndpoint) {
        this.clusterEndpoint = clusterEndpoint;
    }

    public void setCaCert(String caCert) {
        this.caCert = caCert;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public void setVerifySsl(Boolean verifySsl) {
        this.verifySsl = verifySsl;
    }
}
