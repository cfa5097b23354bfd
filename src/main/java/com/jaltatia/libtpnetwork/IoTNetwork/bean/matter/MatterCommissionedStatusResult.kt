/*
 * Gson-mapped commissioning status reply; status carries the MatterCommissionedStatus marker,
 * though it can still hold any Int.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.matter

import com.google.gson.annotations.SerializedName

class MatterCommissionedStatusResult(
    @MatterCommissionedStatus val status: Int,
    @SerializedName(value = "bind_fabrics") val bindFabrics: List<MatterBindFabric>?,
    @SerializedName(value = "expired_time") val expiredTime: Int
)
