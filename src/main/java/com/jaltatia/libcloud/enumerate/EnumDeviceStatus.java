package com.jaltatia.libcloud.enumerate;

/**
 * <pre>
 *     desc   : 设备在线状态
 * </pre>
 */
public enum EnumDeviceStatus {
    /**
     * Two states only, so a device is treated as either online or offline with no unknown state.
     */
    STATUS_ONLINE, STATUS_OFFLINE;
}
