/*
 * Declares six transport types as constants, in a fixed order.
 */
package com.jaltatia.libtapoiotnetwork.enumerate;

public enum EnumIoTTransportType {

    HTTP,
    BLE,
    PASS_THROUGH,
    KLAP,
    TPAP,
    TPAP_BLE
}
