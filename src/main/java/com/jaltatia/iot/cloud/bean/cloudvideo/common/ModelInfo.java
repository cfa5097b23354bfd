/*
 * Plain mutable holder of two device-identifying strings. Both start as null and are never
 * checked.
 */
package com.jaltatia.iot.cloud.bean.cloudvideo.common;

/**
 * 设备信息
 **/
public class ModelInfo {
    /**
     * 硬件 ID
     */
    private String hwId;
    /**
     * oem code
     */
    private String oemId;

    public String getHwId() {
        return hwId;
    }

    public String getOemId() {
        return oemId;
    }

    public void setHwId(String hwId) {
        this.hwId = hwId;
    }

    public void setOemId(String oemId) {
        this.oemId = oemId;
    }
}
