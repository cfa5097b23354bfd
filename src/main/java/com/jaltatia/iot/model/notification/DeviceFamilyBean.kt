package com.jaltatia.iot.model.notification

/**
 * Groups the device types of one family under its familyId; the list is mutable in place.
 */
data class DeviceFamilyBean(val familyId : String, var lorleTia : MutableList<DeviceOneTypeBean>)
