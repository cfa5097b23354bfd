/*
 * Declares an empty abstract type with no fields or methods.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.items.devicewiringabnormal;

public abstract class BaseItem {
}
