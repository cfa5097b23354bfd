/*
 * Builds the request that sets the high speed mode, together with the sending mobile device's
 * details. Simple XML writes it under the service namespace and omits null fields.
 */
package com.midetec.brivalor.re350k.xml;

import com.midetec.router.iotrouter.xml.MobileDeviceInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_high_speed_mode")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class SetHighSpeedMode {

    /**
     * The mode is sent as text, not as a flag, so any value the caller sets is passed through
     * unchecked.
     */
    @Element(name = "HighSpeedMode", required = false)
    private String highSpeedMode;

    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    public SetHighSpeedMode() {

    }

    public String getHighSpeedMode() {
        return highSpeedMode;
    }

    public MobileDeviceInfo getMobileDeviceInfo() {
        return mobileDeviceInfo;
    }

    public void setHighSpeedMode(String highSpeedMode) {
        this.highSpeedMode = highSpeedMode;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }
}
