package com.jaltatia.iot.kasadevices.kasatrv.adapter

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

/**
 * A TRV in the KE110 bind progress list. status: 0 bound, 1 binding, 2 failed, 3 not started
 * (no status text). An offline TRV cannot be bound, so it starts as failed.
 */
class TrvListItem(val device: BaseALIoTDevice, online: Boolean) {
    var status: Int = if (online) 3 else 2
}
