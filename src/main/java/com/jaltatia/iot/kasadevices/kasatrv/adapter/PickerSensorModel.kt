package com.jaltatia.iot.kasadevices.kasatrv.adapter

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

/**
 * Selection is mutable, but useful, bound and summerMode are fixed at creation. bound allows
 * null.
 */
data class PickerSensorModel(
    var device: BaseALIoTDevice? = null,
    var title: String? = null,
    var addNewLabel: String? = null,
    var description: String? = null,
    var isSelected: Boolean = false,
    val useful: Boolean = false,
    val bound: Boolean? = null,
    val summerMode: Boolean = false
)
