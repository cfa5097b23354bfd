/*
 * Gson-mapped reply to starting commissioning, carrying only the expired_time integer.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.matter

import com.google.gson.annotations.SerializedName

class MatterStartCommissionResult(
    @SerializedName(value = "expired_time")
    val expiredTime: Int
)
