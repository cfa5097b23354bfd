/*
 * Five load and connectivity states of a device group.
 */
package com.jaltatia.libtpnetwork.enumerate;

public enum EnumGroupState {
    LOADING,
    ONLINE,
    PART_OFFLINE,
    OFFLINE,
    EMPTY
}
