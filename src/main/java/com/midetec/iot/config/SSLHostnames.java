/*
 * Binds repeated Hostname elements, placed inline with no wrapper, into a list of strings that
 * stays null when none appear; no host matching is done here.
 */
package com.midetec.iot.config;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Host name suffixes that are trusted.
 */
@Root
public class SSLHostnames {

    @ElementList(entry = "Hostname", inline = true, required = false)
    private List<String> hostname;

    public List<String> getHostname() {
        return hostname;
    }

    public void setHostname(List<String> hostname) {
        this.hostname = hostname;
    }
}
