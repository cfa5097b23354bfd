/*
 * Carries the settings of one ConnectionInfo element as six optional strings, so reading never
 * converts text to numbers or booleans.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://iot.tpri.tp-link.com/")
@Root(name = "ConnectionInfo")
public class ConnectionInfo {

    /**
     * No set of allowed values is enforced for band or any other field; whatever text arrives is
     * stored.
     */
    @Element(name = "band", required = false)
    private String band;

    @Element(name = "bssid", required = false)
    private String bssid;

    @Element(name = "encryption", required = false)
    private String encryption;

    /**
     * Held as plain text, and written out as plain text whenever it is set.
     */
    @Element(name = "passphrase", required = false)
    private String passphrase;

    @Element(name = "ssid", required = false)
    private String ssid;

    /**
     * Snake-case tags such as wpa_mode map to camel-case fields only through these annotation
     * names, so renaming a field leaves the XML unchanged.
     */
    @Element(name = "wpa_mode", required = false)
    private String wpaMode;

    public String getBand() {
        return band;
    }

    public String getBssid() {
        return bssid;
    }

    public String getEncryption() {
        return encryption;
    }

    public String getPassphrase() {
        return passphrase;
    }

    public String getSsid() {
        return ssid;
    }

    public String getWpaMode() {
        return wpaMode;
    }

    public void setBand(String band) {
        this.band = band;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public void setPassphrase(String passphrase) {
        this.passphrase = passphrase;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setWpaMode(String wpaMode) {
        this.wpaMode = wpaMode;
    }
}
