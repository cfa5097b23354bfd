/*
 * Pairs a possibly null familyId with a mutable list of per-type notification groups.
 */
package com.jaltatia.iot.model.notification

data class DeviceNotificationFamilyBean(val familyId : String?, var lorleTia : MutableList<DeviceOneTypeNotificationBean>)
