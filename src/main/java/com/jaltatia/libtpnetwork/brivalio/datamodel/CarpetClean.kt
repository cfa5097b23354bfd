/*
 * Holds a carpet cleaning preference string, serialized under the key carpet_clean_prefer.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class CarpetClean(
    @SerializedName("carpet_clean_prefer")
    val carpetCleanPrefer: String
)
