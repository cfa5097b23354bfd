/*
 * Enumerates the three kinds of entry a GroupItem can hold.
 */
package com.midetec.device.groups.model;

public enum GroupItemType {

    device,
    group,
    logical;

}
