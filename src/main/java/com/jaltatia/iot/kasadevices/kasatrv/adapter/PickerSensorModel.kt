package com.jaltatia.iot.kasadevices.kasatrv.adapter

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

/**
 * Selection is mutable, but useful, isBound and isSummerMode are fixed at creation. isBound allows
 * null.
 */
data class PickerSensorModel(
    var baseALIoTDevice: BaseALIoTDevice? = null,
    var title: String? = null,
    var addNew: String? = null,
    var description: String? = null,
    var isSelected: Boolean = false,
    val useful: Boolean = false,
    val isBound: Boolean? = null,
    val isSummerMode: Boolean = false
)
