/*
 * Room-edit request for Gson holding a map id, an operation string, its extras and the
 * auto_area_id value, which defaults to 1 when omitted.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class EditRoomDataParams(@SerializedName("map_id") val mapId: Int,
                              @SerializedName("operation") val operation: String,
                              @SerializedName("extra") val extra: EditRoomDataExtraParam,
                              @SerializedName("auto_area_id") val roomId: Int = 1) {
    /**
     * Named values for the operation field; the constructor accepts any string, so these constants
     * are what callers pass.
     */
    companion object {
        const val OPERATION_SPLIT_ROOM = "split"
        const val OPERATION_MERGE_ROOM = "merge"
    }
}
