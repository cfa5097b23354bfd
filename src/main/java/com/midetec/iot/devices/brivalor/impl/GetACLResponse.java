/*
 * Holds three lists of AccessControlInfo, each null until set. The getters return the stored list
 * itself, not a copy, so changes made through a getter's result show up in this response.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.devices.brivalor.model.AccessControlInfo;

import java.util.List;

public class GetACLResponse extends Response {

    /**
     * Package-private, so classes in this package can read or replace the lists without the
     * accessors.
     */
    List<AccessControlInfo> whiteList;
    List<AccessControlInfo> blackList;
    List<AccessControlInfo> reservedList;

    public List<AccessControlInfo> getBlackList() {
        return blackList;
    }

    public List<AccessControlInfo> getReservedList() {
        return reservedList;
    }

    public List<AccessControlInfo> getWhiteList() {
        return whiteList;
    }

    public void setBlackList(List<AccessControlInfo> blackList) {
        this.blackList = blackList;
    }

    public void setReservedList(List<AccessControlInfo> reservedList) {
        this.reservedList = reservedList;
    }

    public void setWhiteList(List<AccessControlInfo> whiteList) {
        this.whiteList = whiteList;
    }
}
