/*
 * Builds the request that turns access control on or off and selects list mode, tagged with the
 * sending mobile device. Simple XML writes it under the service namespace and leaves out any field
 * that is null.
 */
package com.midetec.brivalor.re350k.xml;

import com.midetec.router.iotrouter.xml.MobileDeviceInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_access_control_setting")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class SetAccessControlSetting {

    /**
     * Boxed so that leaving it null drops the element from the output instead of sending false.
     */
    @Element(name = "EnableAccessControl", required = false)
    private Boolean enableAccessControl;

    /**
     * The same null rule applies here: null omits EnableBlackList, which differs from sending an
     * explicit false.
     */
    @Element(name = "EnableBlackList", required = false)
    private Boolean enableBlackList;

    /**
     * The nested device info is written under the tag named here, whatever root name its own class
     * declares.
     */
    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    public SetAccessControlSetting() {

    }

    public Boolean getEnableAccessControl() {
        return enableAccessControl;
    }

    public Boolean getEnableBlackList() {
        return enableBlackList;
    }

    public MobileDeviceInfo getMobileDeviceInfo() {
        return mobileDeviceInfo;
    }

    public void setEnableAccessControl(Boolean enableAccessControl) {
        this.enableAccessControl = enableAccessControl;
    }

    public void setEnableBlackList(Boolean enableBlackList) {
        this.enableBlackList = enableBlackList;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }
}
