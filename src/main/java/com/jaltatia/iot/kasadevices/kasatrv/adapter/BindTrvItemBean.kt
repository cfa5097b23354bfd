/*
 * Holds a device with its check state and a status that defaults to 3.
 */
package com.jaltatia.iot.kasadevices.kasatrv.adapter

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

data class BindTrvItemBean(
    val device: BaseALIoTDevice,
    var isChecked: Boolean,
    var status: Int = 3
) {
    companion object
}
