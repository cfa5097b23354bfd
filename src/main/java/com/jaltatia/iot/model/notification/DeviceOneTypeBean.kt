package com.jaltatia.iot.model.notification

/**
 * Groups family buckets under one integer device type.
 */
data class DeviceOneTypeBean(val deviceType : Int, var devices : MutableList<DeviceFamilyBean>)
