/*
 * Holds one child device's basic information as Gson decodes it from JSON, with each snake_case
 * key mapped onto a Kotlin property through @SerializedName. Properties without an annotation,
 * such as alias, mac and online, are read from keys of the same name. The only behaviour is
 * classifying the device by its type string.
 */
package com.jaltatia.libtapocameranetwork.model.dorvidor

import app.device.types.isTapoCameraOrDoorbellType
import com.google.gson.annotations.SerializedName

/**
 * Properties declared nullable, such as parentLinkType, powerSaveMode, lowBattery and
 * antiTheftStatus, are the ones callers must null-check.
 */
data class ChildBasicInfo(
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("parent_device_id")
    val parentDeviceId: String,
    @SerializedName("parent_link_type")
    val parentLinkType: String?,
    @SerializedName("device_type")
    val type: String,
    @SerializedName("device_model")
    val model: String,
    val alias: String,
    val avatar: String,
    @SerializedName("device_name")
    val deviceName: String?,
    @SerializedName("sw_ver")
    val softwareVer: String,
    @SerializedName("hw_ver")
    val hardwareVer: String,
    val mac: String,
    val category: String,
    @SerializedName("hw_id")
    val hardwareId: String,
    @SerializedName("oem_id")
    val oemId: String,
    @SerializedName("system_time")
    val systemTime: Long,
    @SerializedName("led_status")
    val ledStatus: String,
    val updating: Boolean,
    val online: Boolean,
    @SerializedName("firmware_status")
    val firmwareStatus: String,
    val power: String,
    @SerializedName("battery_percent")
    val batteryPercent: Int,
    @SerializedName("battery_charging")
    val batteryCharging: String,
    @SerializedName("battery_overheated")
    val batteryOverheated: Boolean,
    @SerializedName("power_save_mode")
    val powerSaveMode: String?,
    @SerializedName("power_save_status")
    val powerSaveStatus: String?,
    @SerializedName("low_battery")
    val lowBattery: Boolean?,
    val rssi: Int,
    val status: String?,
    @SerializedName("anti_theft_status")
    val antiTheftStatus: Int?,
    @SerializedName("no_rtsp_constrain")
    val noRtspConstrain: Int?
) {
    /**
     * Check if the child device is camera or doorbell.
     */
    fun isCamera(): Boolean {
        // Passes the raw device_type string to isTapoCameraOrDoorbellType, so the result depends
        // only on that one field.
        return isTapoCameraOrDoorbellType(type)
    }
}
