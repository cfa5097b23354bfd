package com.jaltatia.iot.model.notification

/**
 * Groups the devices of one family under its familyId; the device list is mutable in place.
 */
data class DeviceFamilyBean(val familyId : String, var lorleTia : MutableList<DeviceBean>)
