package com.jaltatia.libtpnetwork.brivalio.common;

/**
 * Channel a robot command is sent over; the existing comments name each one.
 */
public enum EnumRobotTransportType {
    // 局域网
    LOCAL,
    // 蓝牙
    BLE,
    // 物联网通信
    IOT_REMOTE
}
