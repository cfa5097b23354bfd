/*
 * Gson-mapped wifi connection report, with snake_case JSON keys bound to camelCase fields through
 * SerializedName.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.jaltatia.cloud.bean.common.Base64TypeAdapter

/**
 * The ssid is read and written through Base64TypeAdapter. Status is typed as a plain String, so
 * parsing does not restrict it to the EnumWifiConnectedStatus values. The two fail reasons are
 * nullable, so they may be absent from the JSON.
 */
data class WifiConnectStatus(
    val status: String, //当前连接状态"idle","connecting","config_ip","connected"
    @JsonAdapter(Base64TypeAdapter::class)
    var ssid: String?,
    @SerializedName(value = "key_type")
    val keyType: String?,
    @SerializedName(value = "signal_level")
    val signalLevel: Int,
    val rssi: Int,
    @SerializedName(value = "last_fail_reason")
    val lastFailReason: Int?,
    @SerializedName(value = "last_period_fail_reason")
    val lastPeriodFailReason: Int?
)
