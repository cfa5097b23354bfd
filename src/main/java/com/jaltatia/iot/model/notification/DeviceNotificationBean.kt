package com.jaltatia.iot.model.notification

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

/**
 * One device row of the notification settings: the device and whether its notifications are on.
 */
data class DeviceNotificationBean(val alIoTDevice: BaseALIoTDevice, var isSubscribe: Boolean)
