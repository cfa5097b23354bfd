/*
 * Describes one client attached to the router: its connection type, hostname, IP and MAC addresses
 * as strings, a nickname, and its pause state. Every element is optional, so any getter can return
 * null. That includes the boxed Boolean and Integer, which throw NullPointerException if unboxed
 * while absent. ClientList holds these entries inline.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "ClientInfo")
@Namespace(reference = "http://tpra.tp-link.com/")
public class ClientInfo {
    /**
     * Parsed through ClientConnectionType by constant name, so text that matches no constant fails
     * deserialization instead of becoming null.
     */
    @Element(name = "connection_type", required = false)
    private ClientConnectionType connectionType;
    @Element(name = "hostname", required = false)
    private String hostname;
    @Element(name = "ip_addr", required = false)
    private String ipAddr;
    /**
     * is_paused and pause_remaining_seconds are independent optional elements, and nothing here
     * keeps them consistent. A paused client may arrive without a remaining count, and a count may
     * arrive while isPaused is null.
     */
    @Element(name = "is_paused", required = false)
    private Boolean isPaused;
    @Element(name = "mac_addr", required = false)
    private String macAddr;
    @Element(name = "nickname", required = false)
    private String nickname;
    @Element(name = "pause_remaining_seconds", required = false)
    private Integer pauseRemainingSeconds;

    public ClientConnectionType getConnectionType() {
        return this.connectionType;
    }

    public String getHostname() {
        return this.hostname;
    }

    public String getIpAddr() {
        return this.ipAddr;
    }

    public Boolean getIsPaused() {
        return this.isPaused;
    }

    public String getMacAddr() {
        return this.macAddr;
    }

    public String getNickname() {
        return this.nickname;
    }

    public Integer getPauseRemainingSeconds() {
        return this.pauseRemainingSeconds;
    }

    public void setConnectionType(ClientConnectionType connectionType) {
        this.connectionType = connectionType;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public void setIsPaused(Boolean isPaused) {
        this.isPaused = isPaused;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPauseRemainingSeconds(Integer pauseRemainingSeconds) {
        this.pauseRemainingSeconds = pauseRemainingSeconds;
    }
}
