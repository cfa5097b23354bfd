/*
 * Request named "cloneWanMac" that carries a MAC string and a WanCloneMacType. Both fields are
 * package-private and start as null, so they are filled only by the setters or by code in the same
 * package.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

public class CloneWanMacRequest extends Request {

    String macToBeCloned;
    WanCloneMacType wanCloneMacType;

    public String getMacToBeCloned() {
        return macToBeCloned;
    }

    public String getMethod() {
        return "cloneWanMac";
    }

    public WanCloneMacType getWanCloneMacType() {
        return wanCloneMacType;
    }

    public void setMacToBeCloned(String macToBeCloned) {
        this.macToBeCloned = macToBeCloned;
    }

    public void setWanCloneMacType(WanCloneMacType wanCloneMacType) {
        this.wanCloneMacType = wanCloneMacType;
    }
}
