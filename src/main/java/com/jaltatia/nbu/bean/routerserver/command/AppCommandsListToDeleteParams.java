/*
 * Request bean naming one device and the op codes listed for deletion on it. Either constructor
 * may be used, and the list reference is stored as given, without copying.
 */
package com.jaltatia.nbu.bean.routerserver.command;

import java.util.List;

public class AppCommandsListToDeleteParams {
    private String deviceId;
    private List<String> opCodeList;

    public AppCommandsListToDeleteParams() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<String> getOpCodeList() {
        return opCodeList;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOpCodeList(List<String> opCodeList) {
        this.opCodeList = opCodeList;
    }

    /**
     * Sets both fields at once; a null opCodeList is stored unchanged.
     */
    public AppCommandsListToDeleteParams(String deviceId, List<String> opCodeList) {
        this.deviceId = deviceId;
        this.opCodeList = opCodeList;
    }

}
