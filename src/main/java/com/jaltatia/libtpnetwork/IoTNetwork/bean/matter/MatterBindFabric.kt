/*
 * Holds one bound fabric as Gson reads it; three fields take snake_case JSON keys, while label
 * keeps its property name.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.matter

import com.google.gson.annotations.SerializedName

class MatterBindFabric(
    @SerializedName(value = "vendor_id") val vendorId: Int,
    @SerializedName(value = "fabric_id") val fabricId: String?,
    @SerializedName(value = "fabric_index") val fabricIndex: Int,
    val label: String?
)
