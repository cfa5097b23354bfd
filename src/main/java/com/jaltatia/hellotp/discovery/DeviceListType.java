/*
 * Labels which device list a posted list event came from.
 */
package com.jaltatia.hellotp.discovery;

public enum DeviceListType {
    DISCOVERED,
    NEW,
    FILTERED,
    SAVED
}
