/*
 * Four connection states of a BLE link, from idle through disconnected.
 */
package com.jaltatia.tpble;

public enum EnumBLEStatus {
    BLE_STATUS_IDLE,                //ble没连接

    BLE_STATUS_CONNECTING,          //ble正在连接

    BLE_STATUS_CONNECTED,           //ble已连接

    BLE_STATUS_DISCONNECTED;        //ble已断开
}
