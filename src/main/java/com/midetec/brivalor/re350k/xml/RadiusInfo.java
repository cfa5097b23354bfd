/*
 * Maps a radius_info element holding a server address, port and shared secret, all stored as text.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "radius_info")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class RadiusInfo {
    @Element(required = false, name = "radius_ip")
    private String radiusIp;

    /**
     * Stored as a String with no numeric conversion, so a value outside the port range or
     * non-numeric text is not rejected here.
     */
    @Element(required = false, name = "radius_port")
    private String radiusPort;

    /**
     * Like the other two fields, it is optional and left null when the element is absent, and
     * omitted from output when null.
     */
    @Element(required = false, name = "radius_secret")
    private String radiusSecret;

    public String getRadiusIp() {
        return radiusIp;
    }

    public String getRadiusPort() {
        return radiusPort;
    }

    public String getRadiusSecret() {
        return radiusSecret;
    }

    public void setRadiusIp(String radiusIp) {
        this.radiusIp = radiusIp;
    }

    public void setRadiusPort(String radiusPort) {
        this.radiusPort = radiusPort;
    }

    public void setRadiusSecret(String radiusSecret) {
        this.radiusSecret = radiusSecret;
    }
}
