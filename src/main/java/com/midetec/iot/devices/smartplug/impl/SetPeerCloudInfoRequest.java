/*
 * Carries five string settings of a peer cloud call, credentials and server addresses, and reports
 * its fixed method name. Each accessor stores or returns the string exactly as given.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setPeerCloudInfo" call.
 */
public class SetPeerCloudInfoRequest extends Request {

    /**
     * The password is kept as a plain String and handed back unchanged by getPassword; nothing
     * here masks or clears it.
     */
    private String password;
    /**
     * Field and accessor names keep their underscores, so the getters read getProxy_id,
     * getSef_server_url and getServer_url rather than camel case.
     */
    private String proxy_id;
    private String sef_server_url;
    private String server_url;
    private String username;

    @Override
    public String getMethod() {
        return "setPeerCloudInfo";
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getProxy_id() {
        return proxy_id;
    }

    public void setProxy_id(String proxy_id) {
        this.proxy_id = proxy_id;
    }

    public String getSef_server_url() {
        return sef_server_url;
    }

    public void setSef_server_url(String sef_server_url) {
        this.sef_server_url = sef_server_url;
    }

    public String getServer_url() {
        return server_url;
    }

    public void setServer_url(String server_url) {
        this.server_url = server_url;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
