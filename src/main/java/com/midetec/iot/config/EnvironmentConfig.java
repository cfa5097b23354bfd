package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Name of the environment the SDK runs in.
 */
@Root
public class EnvironmentConfig {

    @Element(name = "Name", required = false)
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
