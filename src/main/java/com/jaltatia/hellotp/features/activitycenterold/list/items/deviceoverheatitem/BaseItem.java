/*
 * Declares an empty abstract type with no fields or methods.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.items.deviceoverheatitem;

public abstract class BaseItem {
}
