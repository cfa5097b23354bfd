/*
 * Holds a single integer code from the device, 0 until set.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result;

public class IoTCloudExceptionDataResult {
    public int getCodeFromDevice() {
        return codeFromDevice;
    }

    public void setCodeFromDevice(int codeFromDevice) {
        this.codeFromDevice = codeFromDevice;
    }

    private int codeFromDevice;


}
