package com.jaltatia.iot.model.notification

/**
 * 设备类型下的[DeviceNotificationBean]集合
 */
data class DeviceOneTypeNotificationBean(val deviceType : Int, var devices : MutableList<DeviceNotificationBean>)
