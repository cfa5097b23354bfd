/*
 * Holds two optional strings that Simple XML fills from Username and Password child elements.
 * Either one stays null when its element is absent, and the setters let code fill them without any
 * XML.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * User name and password for HTTP basic authentication.
 */
@Root
public class BasicAuthenticationConfig {

    @Element(name = "Username", required = false)
    private String username;

    @Element(name = "Password", required = false)
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
