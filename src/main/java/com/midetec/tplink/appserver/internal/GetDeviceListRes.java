/*
 * Holds one list of $Device entries behind a getter and setter, and the list starts null.
 */
package com.midetec.tplink.appserver.internal;

import java.util.List;

class GetDeviceListRes {

    private List<$Device> deviceList;

    public List<$Device> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<$Device> deviceList) {
        this.deviceList = deviceList;
    }
}
