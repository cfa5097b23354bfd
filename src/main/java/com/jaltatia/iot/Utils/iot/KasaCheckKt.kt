/*
 * True only when TPIoTClientManager knows the device by this id MD5 and marks it as Kasa.
 */
package com.jaltatia.iot.Utils.iot

import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager

fun isKasaDevice(deviceidMd5: String): Boolean {
    val iotDeviceByUUID =
        TPIoTClientManager.getDeviceByIdMd5(deviceidMd5)
    return iotDeviceByUUID != null && iotDeviceByUUID.isKasa
}
