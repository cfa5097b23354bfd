/*
 * Request carrying two sets of station credentials, sent under the method name setPeerStaInfo. One
 * set is the device's own and the other is prefixed peer_, and each set is an SSID, a password and
 * an Integer key type. The underscored field and accessor names are used exactly as they stand.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Request;

public class SetPeerStaInfoRequest extends Request {

    /**
     * Integer key type for the device's own credentials. No range check is made in this class, and
     * it stays null until set.
     */
    private Integer key_type;

    private String password;

    /**
     * Peer counterpart of key_type. It is set on its own, so the two key types need not match.
     */
    private Integer peer_key_type;

    private String peer_password;

    private String peer_ssid;

    private String ssid;

    public Integer getKey_type() {
        return key_type;
    }

    @Override
    public String getMethod() {
        return "setPeerStaInfo";
    }

    public String getPassword() {
        return password;
    }

    public Integer getPeer_key_type() {
        return peer_key_type;
    }

    public String getPeer_password() {
        return peer_password;
    }

    public String getPeer_ssid() {
        return peer_ssid;
    }

    public String getSsid() {
        return ssid;
    }

    public void setKey_type(Integer key_type) {
        this.key_type = key_type;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPeer_key_type(Integer peer_key_type) {
        this.peer_key_type = peer_key_type;
    }

    public void setPeer_password(String peer_password) {
        this.peer_password = peer_password;
    }

    public void setPeer_ssid(String peer_ssid) {
        this.peer_ssid = peer_ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
