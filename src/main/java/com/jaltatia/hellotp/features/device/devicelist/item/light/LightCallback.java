/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.light;

public abstract class LightCallback {
}
