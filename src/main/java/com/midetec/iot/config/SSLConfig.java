/*
 * Groups SSL trust settings bound from XML by Simple XML: nested allow-lists for certificates and
 * hostnames, plus two trust-all flags. All four elements are optional, so each getter may return
 * null. Nothing here combines the settings or ranks one over another; that is left to whoever
 * reads the config.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

public class SSLConfig {

    @Element(name = "AllowedCertificates", required = false)
    private SSLCertificatesConfig allowedCertificates;

    @Element(name = "AllowedHostnames", required = false)
    private SSLHostnamesConfig allowedHostnames;

    /**
     * Boolean wrapper that is null when the element is absent; unboxing it directly would throw
     * NullPointerException.
     */
    @Element(name = "TrustAllCertificates", required = false)
    private Boolean trustAllCertificates;

    @Element(name = "TrustAllHostnames", required = false)
    private Boolean trustAllHostnames;

    public SSLCertificatesConfig getAllowedCertificates() {
        return allowedCertificates;
    }

    public SSLHostnamesConfig getAllowedHostnames() {
        return allowedHostnames;
    }

    public Boolean getTrustAllCertificates() {
        return trustAllCertificates;
    }

    public Boolean getTrustAllHostnames() {
        return trustAllHostnames;
    }

    public void setAllowedCertificates(SSLCertificatesConfig allowedCertificates) {
        this.allowedCertificates = allowedCertificates;
    }

    public void setAllowedHostnames(SSLHostnamesConfig allowedHostnames) {
        this.allowedHostnames = allowedHostnames;
    }

    public void setTrustAllCertificates(Boolean trustAllCertificates) {
        this.trustAllCertificates = trustAllCertificates;
    }

    public void setTrustAllHostnames(Boolean trustAllHostnames) {
        this.trustAllHostnames = trustAllHostnames;
    }
}
