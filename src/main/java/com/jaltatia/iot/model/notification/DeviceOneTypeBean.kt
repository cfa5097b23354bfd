package com.jaltatia.iot.model.notification

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

/**
 * Groups the devices of one integer device type.
 */
data class DeviceOneTypeBean(val deviceType : Int, var devices : MutableList<BaseALIoTDevice>)
