/*
 * Describes one ApInfo element as seven optional children: strings, integers and a boolean that
 * Simple XML converts from element text.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://iot.tpri.tp-link.com/")
@Root(name = "ApInfo")
public class ApInfo {
    @Element(name = "bssid", required = false)
    private String bssid;

    /**
     * Boxed Integer, so an absent channel stays null instead of 0; non-numeric text cannot be
     * converted and makes the read fail.
     */
    @Element(name = "channel", required = false)
    private Integer channel;

    @Element(name = "encryption", required = false)
    private String encryption;

    /**
     * Also boxed, so a missing rssi is null; callers who unbox it to int without a check get a
     * NullPointerException.
     */
    @Element(name = "rssi", required = false)
    private Integer rssi;

    /**
     * Null means the element was absent, which is distinct from an explicit false.
     */
    @Element(name = "secured", required = false)
    private Boolean secured;

    @Element(name = "ssid", required = false)
    private String ssid;

    @Element(name = "wpa_mode", required = false)
    private String wpaMode;

    public String getBssid() {
        return bssid;
    }

    public Integer getChannel() {
        return channel;
    }

    public String getEncryption() {
        return encryption;
    }

    public Integer getRssi() {
        return rssi;
    }

    public Boolean getSecured() {
        return secured;
    }

    public String getSsid() {
        return ssid;
    }

    public String getWpaMode() {
        return wpaMode;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public void setRssi(Integer rssi) {
        this.rssi = rssi;
    }

    public void setSecured(Boolean secured) {
        this.secured = secured;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setWpaMode(String wpaMode) {
        this.wpaMode = wpaMode;
    }
}
