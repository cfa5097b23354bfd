/*
 * Carries one Boolean flag, serialized by Gson under the key auto_change_map.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class AutoChangeMapParams(
    @SerializedName("auto_change_map")
    val autoChange: Boolean
)
