/*
 * Gson-mapped parameter holding an optional room id under key auto_aera_id.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class RoomIdParams(
        @SerializedName("auto_aera_id")
        val roomId: Int?
)
