/*
 * Adds one nesting level, so hostnames sit in a Hostnames element inside the enclosing element;
 * the value is null when that element is absent.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

public class SSLHostnamesConfig {

    @Element(name = "Hostnames", required = false)
    private SSLHostnames hostnames;

    public SSLHostnames getHostnames() {
        return hostnames;
    }

    public void setHostnames(SSLHostnames hostnames) {
        this.hostnames = hostnames;
    }
}
