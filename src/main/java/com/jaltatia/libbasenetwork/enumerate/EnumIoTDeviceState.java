package com.jaltatia.libbasenetwork.enumerate;

/**
 * @desc ：tp device 状态
 */
public enum EnumIoTDeviceState {
    /**
     * No numeric codes are attached, so any persisted ordinal depends on this declaration order.
     */
    LOADING,
    ONLINE,
    OFFLINE
}
