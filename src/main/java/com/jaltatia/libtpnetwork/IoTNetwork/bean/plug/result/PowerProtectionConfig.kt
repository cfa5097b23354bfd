/*
 * Gson-mapped power protection setting: a required enabled flag plus a protection power value that
 * is declared nullable.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result

import com.google.gson.annotations.SerializedName

data class PowerProtectionConfig(
    @SerializedName("enabled")
    var enabled: Boolean,
    @SerializedName("protection_power")
    var protectionPower: Int?
)
