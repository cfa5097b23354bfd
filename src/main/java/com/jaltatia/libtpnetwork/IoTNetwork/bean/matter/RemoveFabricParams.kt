/*
 * Single-field object that Gson writes under the fabric_index key.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.matter

import com.google.gson.annotations.SerializedName

class RemoveFabricParams(
    @SerializedName(value = "fabric_index") val fabricIndex: Int
)
