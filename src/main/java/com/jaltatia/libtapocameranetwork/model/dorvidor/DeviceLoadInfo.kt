/*
 * Gson model of a device's load report. The camera load fields are required. The memory fields and
 * the general load fields are nullable, so a reply can leave them out.
 */
package com.jaltatia.libtapocameranetwork.model.dorvidor

import com.google.gson.annotations.SerializedName

data class DeviceLoadInfo(
    @SerializedName("cam_max_load_num")
    val camMaxLoadNum: Int,
    @SerializedName("cam_cur_load_num")
    val camCurLoadNum: Int,
    @SerializedName("cam_load_level")
    val camLoadLevel: String,
    @SerializedName("used_memory")
    val usedMemory: Int?,
    @SerializedName("total_memory")
    val totalMemory: Int?,

    @SerializedName("max_load_num")
    val maxLoadNum: Int?,
    @SerializedName("cur_load_num")
    val curLoadNum: Int?,
    @SerializedName("load_level")
    val loadLevel: String?
) {
    enum class LoadType {
        CAMERA, IOT, ALL
    }

    /**
     * True only when both general load counts are present; loadLevel and the memory fields are not
     * checked.
     */
    fun hasValidIoTLoadInfo(): Boolean {
        return curLoadNum != null && maxLoadNum != null
    }
}
