/*
 * Wraps the list of controlled device thing names, which may be null.
 */
package com.jaltatia.iot.cloud.bean.thing.result

data class ControlledDeviceResult(
    val thingNameList: List<String>?
)
