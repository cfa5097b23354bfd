/*
 * Serializable holder for the cipher types a device says it supports.
 */
package com.midetec.iot.devices.common;

import java.io.Serializable;
import java.util.List;

public class DeviceCipher implements Serializable {
    /**
     * This list may be null or empty, and DeviceCipherHelper treats both cases as BASE64.
     */
    private List<DeviceCipherType> supportedCipherTypes;

    public List<DeviceCipherType> getSupportedCipherTypes() {
        return supportedCipherTypes;
    }

    public void setSupportedCipherTypes(List<DeviceCipherType> supportedCipherTypes) {
        this.supportedCipherTypes = supportedCipherTypes;
    }
}
