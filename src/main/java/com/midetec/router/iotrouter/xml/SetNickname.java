/*
 * Binds the set_nickname element, which assigns a nickname to the entry given by mac_addr. Both
 * mac_addr and nickname are required, so a null in either makes serialization fail, while device
 * info is optional.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_nickname")
@Namespace(reference="http://tpra.tp-link.com/")
public class SetNickname {

    /**
     * Written as a plain string with no format check in this class.
     */
    @Element(name = "mac_addr", required = true)
    private String macAddr;

    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    @Element(name = "nickname", required = true)
    private String nickname;

    public String getMacAddr() {
        return macAddr;
    }

    public MobileDeviceInfo getMobileDeviceInfo() {
        return mobileDeviceInfo;
    }

    public String getNickname() {
        return nickname;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
